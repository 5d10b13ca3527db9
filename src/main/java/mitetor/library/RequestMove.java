package mitetor.library;

import java.nio.ByteBuffer;

/**
 * Moves a ship in the specified direction.
 */
public class RequestMove extends Command
{
    /**
     * Direction to move in.
     */
    public final byte Direction;

    /**
     * Constructor.
     *
     * @param direction
     */
    public RequestMove(byte direction)
    {
        super((byte) -68);
        Direction = direction;
    }

    /**
     * Constructor.
     *
     * @param ms
     */
    protected RequestMove(ByteBuffer ms)
    {
        super((byte) -68);
        // Reads exactly one signed byte, matching write; the value is not range-checked here.
        Direction = ms.get();
    }

    /**
     * Writes this command a buffer.
     *
     * @param ms
     */
    @Override
    public void write(ByteBuffer ms)
    {
        ms.put(Direction);
    }

}

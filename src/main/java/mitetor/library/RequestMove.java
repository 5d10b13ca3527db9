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
        super(REQUEST_MOVE);
        Direction = direction;
    }

    /**
     * Constructor.
     *
     * @param input
     */
    protected RequestMove(ByteBuffer input)
    {
        super(REQUEST_MOVE);
        // Reads exactly one signed byte, matching write; the value is not range-checked here.
        Direction = input.get();
    }

    /**
     * Writes this command a buffer.
     *
     * @param output
     */
    @Override
    public void write(ByteBuffer output)
    {
        output.put(Direction);
    }

}

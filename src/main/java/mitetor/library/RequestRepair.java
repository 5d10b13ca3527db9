package mitetor.library;

import java.nio.ByteBuffer;

/**
 * Repair's this players ship.
 */
public class RequestRepair extends Command
{
    /**
     * Constructor.
     */
    public RequestRepair()
    {
         super((byte) -57);
    }

    /**
     * Constructor.
     *
     * @param ms
     */
    protected RequestRepair(ByteBuffer ms)
    {
         // No payload: nothing is read here, matching write, which puts nothing.
         super((byte) -57);
    }

    /**
     * Writes this command a buffer.
     *
     * @param ms
     */
    @Override
    public void write(ByteBuffer ms)
    {
    }
}

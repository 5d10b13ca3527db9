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
         super(REQUEST_REPAIR);
    }

    /**
     * Constructor.
     *
     * @param input
     */
    protected RequestRepair(ByteBuffer input)
    {
         // No payload: nothing is read here, matching write, which puts nothing.
         super(REQUEST_REPAIR);
    }

    /**
     * Writes this command a buffer.
     *
     * @param output
     */
    @Override
    public void write(ByteBuffer output)
    {
    }
}

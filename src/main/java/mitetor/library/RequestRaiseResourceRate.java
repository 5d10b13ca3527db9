package mitetor.library;

import java.nio.ByteBuffer;

/**
 * Increases the amount of resources mined per turn on a resource node.
 */
public class RequestRaiseResourceRate extends Command
{
    /**
     * Constructor.
     */
    public RequestRaiseResourceRate()
    {
         super((byte) -17);
    }

    /**
     * Constructor.
     *
     * @param ms
     */
    protected RequestRaiseResourceRate(ByteBuffer ms)
    {
         // No payload: the buffer is not read, and write puts nothing, so both directions carry
         // only the command itself.
         super((byte) -17);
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

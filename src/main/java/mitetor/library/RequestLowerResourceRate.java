package mitetor.library;

import java.nio.ByteBuffer;

/**
 * Reduces the amount of resources mined per turn on a resource node
 */
public class RequestLowerResourceRate extends Command
{
    /**
     * Constructor.
     */
    public RequestLowerResourceRate()
    {
         super((byte) -16);
    }

    /**
     * Constructor.
     *
     * @param ms
     */
    protected RequestLowerResourceRate(ByteBuffer ms)
    {
         // No payload: the buffer is not read, and write puts nothing, so the two sides stay in
         // step.
         super((byte) -16);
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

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
         super(REQUEST_CORP_LOWER_RESOURCE_RATE);
    }

    /**
     * Constructor.
     *
     * @param input
     */
    protected RequestLowerResourceRate(ByteBuffer input)
    {
         // No payload: the buffer is not read, and write puts nothing, so the two sides stay in
         // step.
         super(REQUEST_CORP_LOWER_RESOURCE_RATE);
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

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
         super(REQUEST_CORP_RAISE_RESOURCE_RATE);
    }

    /**
     * Constructor.
     *
     * @param input
     */
    protected RequestRaiseResourceRate(ByteBuffer input)
    {
         // No payload: the buffer is not read, and write puts nothing, so both directions carry
         // only the command itself.
         super(REQUEST_CORP_RAISE_RESOURCE_RATE);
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

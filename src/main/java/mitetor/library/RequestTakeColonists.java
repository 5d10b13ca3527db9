package mitetor.library;

import java.nio.ByteBuffer;

/**
 * Takes colonists from a planet.
 */
public class RequestTakeColonists extends Command
{
    /**
     * Constructor.
     */
    public RequestTakeColonists()
    {
         super(REQUEST_TAKE_COLONISTS);
    }

    /**
     * Constructor.
     *
     * @param input
     */
    protected RequestTakeColonists(ByteBuffer input)
    {
         // No payload: the buffer is not read, matching the empty write.
         super(REQUEST_TAKE_COLONISTS);
    }

    /**
     * Write's this command a buffer.
     *
     * @param output
     */
    @Override
    public void write(ByteBuffer output)
    {
    }

}

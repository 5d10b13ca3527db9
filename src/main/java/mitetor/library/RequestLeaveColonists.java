package mitetor.library;

import java.nio.ByteBuffer;

/**
 * Leaves colonists on a planet.
 */
public class RequestLeaveColonists extends Command
{
    /**
     * Constructor.
     */
    public RequestLeaveColonists()
    {
         super(REQUEST_LEAVE_COLONISTS);
    }

    /**
     * Constructor.
     *
     * @param input
     */
    protected RequestLeaveColonists(ByteBuffer input)
    {
         // No payload, so the buffer is not read; this matches write, which puts nothing.
         super(REQUEST_LEAVE_COLONISTS);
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

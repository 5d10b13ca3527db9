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
         super((byte) -51);
    }

    /**
     * Constructor.
     *
     * @param ms
     */
    protected RequestLeaveColonists(ByteBuffer ms)
    {
         // No payload, so the buffer is not read; this matches write, which puts nothing.
         super((byte) -51);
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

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
         super((byte) -52);
    }

    /**
     * Constructor.
     *
     * @param ms
     */
    protected RequestTakeColonists(ByteBuffer ms)
    {
         // No payload: the buffer is not read, matching the empty write.
         super((byte) -52);
    }

    /**
     * Write's this command a buffer.
     *
     * @param ms
     */
    @Override
    public void write(ByteBuffer ms)
    {
    }

}

package mitetor.library;

import java.nio.ByteBuffer;

/**
 * Request information about a player.
 */
public class RequestPlayer extends Command
{
    public final short ID;

    /**
     * Constructor.
     *
     * @param id
     */
    public RequestPlayer(short id)
    {
        super((byte) -75);
        ID = id;
    }

    /**
     * Constructor.
     *
     * @param ms
     */
    protected RequestPlayer(ByteBuffer ms)
    {
        super((byte) -75);
        // Two bytes in the buffer's byte order, mirroring putShort in write.
        ID = ms.getShort();
    }

    /**
     * Writes this command a buffer.
     *
     * @param ms
     */
    @Override
    public void write(ByteBuffer ms)
    {
        ms.putShort(ID);
    }

}

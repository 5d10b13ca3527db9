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
        super(REQUEST_PLAYER);
        ID = id;
    }

    /**
     * Constructor.
     *
     * @param input
     */
    protected RequestPlayer(ByteBuffer input)
    {
        super(REQUEST_PLAYER);
        // Two bytes in the buffer's byte order, mirroring putShort in write.
        ID = input.getShort();
    }

    /**
     * Writes this command a buffer.
     *
     * @param output
     */
    @Override
    public void write(ByteBuffer output)
    {
        output.putShort(ID);
    }

}

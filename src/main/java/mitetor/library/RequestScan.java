package mitetor.library;

import java.nio.ByteBuffer;

/**
 * Scans an adjacent sector.
 */
public class RequestScan extends Command
{
    /**
     * The X coordinate of the sector being scanned.
     */
    public final byte X;

    /**
     * The Y coordinate of the sector being scanned.
     */
    public final byte Y;


    /**
     * Constructor.
     *
     * @param x
     * @param y
     */
    public RequestScan(byte x, byte y)
    {
        super((byte) -53);
        X = x;
        Y = y;
    }

    /**
     * Constructor.
     *
     * @param ms
     */
    protected RequestScan(ByteBuffer ms)
    {
        super((byte) -53);
        // X is read before Y, as write puts them. Each is a signed byte, so only -128 to 127 can
        // be carried.
        X = ms.get();
        Y = ms.get();
    }

    /**
     * Writes this command a buffer.
     *
     * @param ms
     */
    @Override
    public void write(ByteBuffer ms)
    {
        ms.put(X);
        ms.put(Y);
    }

}

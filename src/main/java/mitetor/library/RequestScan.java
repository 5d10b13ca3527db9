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
        super(REQUEST_SCAN);
        X = x;
        Y = y;
    }

    /**
     * Constructor.
     *
     * @param input
     */
    protected RequestScan(ByteBuffer input)
    {
        super(REQUEST_SCAN);
        // X is read before Y, as write puts them. Each is a signed byte, so only -128 to 127 can
        // be carried.
        X = input.get();
        Y = input.get();
    }

    /**
     * Writes this command a buffer.
     *
     * @param output
     */
    @Override
    public void write(ByteBuffer output)
    {
        output.put(X);
        output.put(Y);
    }

}

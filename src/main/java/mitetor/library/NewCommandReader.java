package mitetor.library;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Vector;

/**
 * Daemon thread that reads frames from the socket, each a two-byte length followed by that many
 * payload bytes. Decoded commands are queued for polling through getNextCommand. The thread starts
 * itself in the constructor.
 */
public class NewCommandReader extends Thread
{
    private final BufferedInputStream _input;
    private final Vector<Command> _commands = new Vector<Command>();
    private final Socket _socket;

    private long _lastData = System.currentTimeMillis();
    private volatile boolean _running = true;

    public NewCommandReader(final Socket socket) throws IOException
    {
        super("CLIENT_READER_" + socket.getRemoteSocketAddress());

        this._socket = socket;
        this._input = new BufferedInputStream(this._socket.getInputStream(), 65534);

        this.setDaemon(true);
        this.start();
    }

    /**
     * Gets the next available command in the queue.
     * 
     * @return The command at the head of the inbound data queue. If no data is
     *         available, null will be returned.
     */
    public final Command getNextCommand()
    {
        // close() may clear the queue from the reader thread, so the check and the remove hold the
        // queue's own lock together.
        synchronized(this._commands)
        {
            return this._commands.isEmpty() ? null : this._commands.remove(0);
        }
    }

    public final boolean isInactive(final int seconds)
    {
        // True once more than the given number of seconds has passed since the last frame header.
        // With 15 seconds and data last seen at t, it becomes true after t + 15000 ms.
        return System.currentTimeMillis() - seconds * 1000 > this._lastData;
    }

    public final boolean isConnected()
    {
        return this._running && !this._socket.isClosed();
    }

    public final void close()
    {
        try
        {
            this._commands.clear();
            // Queued commands that were not yet taken are dropped. _running is volatile, so the
            // reader loop sees the stop.
            this._running = false;
            this._socket.close();
        }
        catch(final Exception ex)
        {
        }
    }

    @Override
    public void run()
    {
        final byte[] data = new byte[Short.MAX_VALUE];
        final ByteBuffer buffer = ByteBuffer.wrap(data);

        final byte[] sizeData = new byte[2];
        final ByteBuffer sizeBuffer = ByteBuffer.wrap(sizeData);

        int byteA;
        int byteB;

        int length;
        int offset;
        int read;

        Command command;

        while(this.isConnected())
        {
            try
            {
                try
                {
                    // Checked only between frames, so a blocked read delays this check until the
                    // read returns or throws.
                    if(this.isInactive(15))
                    {
                        this.close();
                        // isConnected is now false, so continuing ends the loop.
                        continue;
                    }

                    // Read the length of the incoming message
                    byteA = this._input.read();
                    byteB = this._input.read();

                    // Check for end of stream
                    if(byteA < 0 || byteB < 0) throw new IOException("Got unexpected End Of Stream");

                    // Decode the length
                    sizeData[0] = (byte)byteA;
                    sizeData[1] = (byte)byteB;
                    ((Buffer)sizeBuffer).rewind();
                    // ByteBuffer's default order is big-endian, so bytes 0x01 0x00 give 256.
                    // getShort is signed, so headers above 0x7FFF decode as negative and are
                    // rejected by the check below.
                    length = sizeBuffer.getShort();

                    // Check for bad data length
                    if(length <= 0 || length > Short.MAX_VALUE) throw new IOException("Got bad data length: " + length);

                    // Update timeout
                    this._lastData = System.currentTimeMillis();

                    // Each payload is stored from index 0 of data, which is why the buffer is
                    // rewound before decoding.
                    offset = 0;

                    // Read the specified amount of data
                    while(length > 0)
                    {
                        // Loops because read may return fewer bytes than requested.
                        read = this._input.read(data, offset, length);

                        if(read == -1) throw new IOException("Got unexpected End Of Stream");

                        length -= read;
                        offset += read;
                    }

                    // Reset the buffer reader
                    ((Buffer)buffer).rewind();
                    // Instantiate the command
                    command = Command.instantiate(buffer);

                    // Queue the command if one was instantiated
                    if(command != null) this._commands.add(command);
                }
                catch(final SocketTimeoutException ex)
                {
                    // A read timeout is not an error; keep waiting for data
                }
            }
            catch(final Exception ex)
            {
                // Any other exception, including end of stream or a bad length, closes the
                // connection and ends the loop.
                this.close();
            }
        }

        // Covers loop exits caused by the socket being closed elsewhere. Extra close calls are
        // harmless because close swallows exceptions.
        this.close();
    }
}

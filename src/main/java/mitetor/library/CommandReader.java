/*
 * Runs one daemon thread per client socket that reads length-prefixed frames, decodes each with
 * Command.instantiate and queues the result for another thread to take with getNextCommand. Each
 * frame is a two-byte big-endian length followed by that many body bytes, copied into a reusable
 * array. The thread starts in the constructor, so the reader is live as soon as it is built. End
 * of stream, a bad length, any other read error or 15 seconds without a frame header calls close,
 * which stops the loop and shuts the socket.
 */
package mitetor.library;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;
import java.util.Vector;

public class CommandReader extends Thread {
    public CommandReader(Socket client) throws IOException {
        super("CLIENT_READER_" + client.getRemoteSocketAddress());
        _socket = client;
        _input = new BufferedInputStream(_socket.getInputStream(), 65534);
        setDaemon(true);
        start();
    }

    private final Vector<Command> _commands = new Vector<Command>();
    private final Socket _socket;
    private final BufferedInputStream _input;
    private long _lastData = System.currentTimeMillis();
    private volatile boolean _running = true;

    /**
     * Hands out commands oldest first and returns null when none are waiting; the lock keeps the
     * empty check and the removal together so two callers cannot both take the last item.
     */
    public final Command getNextCommand() {
        synchronized (_commands) {
            return _commands.isEmpty() ? null : _commands.remove(0);
        }
    }

    /**
     * True once more than secondsTillTimeout seconds have passed since the last frame header, so
     * 15 gives a 15000 ms window.
     */
    public final boolean isInactive(int secondsTillTimeout) {
        return ((System.currentTimeMillis() - (1000 * secondsTillTimeout)) > _lastData);
    }
    public final boolean isRunning() {
        return _running;
    }

    public final void close() {
        try {
            _commands.clear();
            _running = false;
            _socket.close();
        } catch (Exception ex) {
        }
    }

    @Override
    public void run() {
        byte[] data = new byte[Short.MAX_VALUE];
        ByteBuffer buffer = ByteBuffer.wrap(data);// For reading data
        byte[] sizeData = new byte[2];
        ByteBuffer sizeBuffer = ByteBuffer.wrap(sizeData);// For reading size
        int length, offset, read, sizeByteA, sizeByteB;
        Command command;

        while (_running && !_socket.isClosed()) {
            try {
                if (isInactive(15)) {
                    close();
                } else {
                    sizeByteA = _input.read();// Read first size byte
                    sizeByteB = _input.read();// Read second size byte
                    if (sizeByteA < 0 || sizeByteB < 0) {
                        throw new IOException("Got unexpected End Of Stream");
                    }
                    sizeData[0] = (byte) sizeByteA;
                    sizeData[1] = (byte) sizeByteB;

                    sizeBuffer.rewind();
                    // The length is signed, so a first byte of 0x80 or more gives a negative value
                    // that is rejected; bytes 0x01 0x00 give 256.
                    length = sizeBuffer.getShort();
                    if (length <= 0 || length > Short.MAX_VALUE) {
                        throw new IOException("Got bad data length: " + length);
                    } else {
                        _lastData = System.currentTimeMillis();
                        offset = 0;

                        // A read may return fewer bytes than asked for, so this keeps reading
                        // until the whole body is in.
                        while (length > 0) {
                            read = _input.read(data, offset, length);

                            if (read == -1) {
                                throw new IOException("Got unexpected End Of Stream");
                            }

                            length -= read;
                            offset += read;
                        }

                        buffer.rewind();
                        command = Command.instantiate(buffer);

                        if (command != null) {
                            _commands.add(command);
                        }
                    }
                }
            } catch (SocketTimeoutException timeout) {
            } catch (Exception ex) {
                close();
            }
        }

        close();
    }
}

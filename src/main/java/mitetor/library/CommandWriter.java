/*
 * Runs one daemon thread per client socket that drains a queue of CommandData into the socket's
 * buffered stream. Other threads call send to queue data and flush to ask that written bytes be
 * pushed out. Each pass writes everything queued, then flushes if a request was pending or else
 * sleeps 10 ms. Any write failure closes the writer and its socket.
 */
package mitetor.library;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.Vector;

public class CommandWriter extends Thread {
    public CommandWriter(Socket client) throws IOException {
        super("CLIENT_WRITER_" + client.getRemoteSocketAddress());
        _socket = client;
        _output = new BufferedOutputStream(_socket.getOutputStream(), 65534);
        setDaemon(true);
        start();
    }

    private final Vector<CommandData> _outgoingData = new Vector<CommandData>();
    private final Socket _socket;
    private final BufferedOutputStream _output;
    private volatile boolean _requireFlush;
    private volatile boolean _running = true;

    public final boolean isRunning() {
        return _running;
    }

    /**
     * Only queues; nothing reaches the socket until the loop writes it and a flush or a full
     * buffer pushes it out.
     */
    public final void send(CommandData data) {
        _outgoingData.add(data);
    }

    public final void flush() {
        _requireFlush = true;
    }

    public final void close() {
        try {
            _outgoingData.clear();
            _running = false;
            _requireFlush = false;
            _socket.close();
        } catch (Exception ex) {
        }
    }

    @Override
    public void run() {
        CommandData data;
        boolean flush;

        while (_running && !_socket.isClosed()) {
            try {
                // The flag is taken before the queue is drained, so whatever was queued before a
                // flush request is written and flushed in this pass.
                flush = _requireFlush;
                if (flush) _requireFlush = false;
                while (!_outgoingData.isEmpty()) {
                    data = _outgoingData.remove(0);
                    data.send(_output);
                }
                if (flush) {
                    _output.flush();
                } else {
                    Thread.sleep(10);
                }
            } catch (Exception ex) {
                close();
            }
        }

        close();
    }
}

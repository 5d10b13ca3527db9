package mitetor.library;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;

/**
 * Daemon thread that sends queued CommandData in order. It flushes the 65534-byte stream only when
 * flush() asks, so several commands can share one flush.
 */
public class NewCommandWriter extends Thread
{
    private final ArrayList<CommandData> _outgoingData = new ArrayList<CommandData>();
    private final Socket _socket;
    private final BufferedOutputStream _output;

    private volatile boolean _running = true;
    private volatile boolean _requireFlush = false;

    public NewCommandWriter(final Socket socket) throws IOException
    {
        super("CLIENT_WRITER_" + socket.getRemoteSocketAddress());

        this._socket = socket;
        this._output = new BufferedOutputStream(this._socket.getOutputStream(), 65534);

        this.setDaemon(true);
        this.start();
    }

    public final boolean isConnected()
    {
        return this._running && !this._socket.isClosed();
    }

    public final synchronized void send(final CommandData data)
    {
        this._outgoingData.add(data);
        this.notifyAll();
    }

    public final synchronized void flush()
    {
        this._requireFlush = true;
        this.notifyAll();
    }

    public final synchronized void close()
    {
        try
        {
            // Data still queued and unsent is dropped.
            this._outgoingData.clear();
            this._running = false;
            this._requireFlush = false;
            this._socket.close();
        }
        catch(final Exception ex)
        {
        }
        finally
        {
            // Wakes the writer thread so it leaves its wait and exits.
            this.notifyAll();
        }
    }

    @Override
    public void run()
    {
        CommandData data;
        boolean flush;

        boolean sentData = false;

        while(this.isConnected())
        {
            try
            {
                data = null;
                flush = false;
                synchronized(this)
                {
                    // Waits in one-second slices, so a socket closed elsewhere is noticed within
                    // about a second even without a notify.
                    while(this.isConnected() && !this._requireFlush && this._outgoingData.isEmpty())
                    {
                        this.wait(1000);
                    }

                    if(!this._outgoingData.isEmpty())
                    {
                        // Takes one item per pass and sends it outside the lock, so callers of
                        // send() never wait on socket I/O.
                        data = this._outgoingData.remove(0);
                    }
                    else
                    {
                        // Taken under the lock with the queue seen empty, so a flush asked for
                        // after this waits for the data queued with it.
                        flush = this._requireFlush;
                        this._requireFlush = false;
                    }
                }
                // Make sure we are still connected after waiting
                if(!this.isConnected())
                {
                    this.close();
                }
                else if(data != null)
                {
                    data.send(this._output);
                    sentData = true;
                }
                else if(flush)
                {
                    // Reached only when the queue is empty, so a flush waits until every command
                    // queued before it has been written.
                    // Skips the flush when nothing has been written since the previous one.
                    if(sentData)
                    {
                        sentData = false;
                        this._output.flush();
                    }
                }
            }
            catch(final Exception ex)
            {
                this.close();
            }
        }

        this.close();
    }
}

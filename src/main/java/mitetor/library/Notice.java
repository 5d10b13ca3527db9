package mitetor.library;

import java.nio.ByteBuffer;

/**
 * Command with code -120 whose only payload is one NoticeType byte.
 */
public class Notice extends Command
{
    private static final Notice _command = new Notice();

    /**
     * Gets the NoticeType.
     */
    public byte Notice;

    protected Notice(final ByteBuffer input)
    {
        super(NOTICE);

        // Reads the single byte that write() emits.
        this.Notice = input.get();
    }

    protected Notice()
    {
        super(NOTICE);
    }

    /**
     * Writes out the network format of this command.
     * 
     * @param output
     *            The buffer to write the network format to.
     */
    @Override
    public void write(final ByteBuffer output)
    {
        output.put(this.Notice);
    }

    public static final CommandData fill(final byte notice)
    {
        // Overwrites the one shared static instance on each call, rather than creating a new
        // Notice.
        _command.Notice = notice;

        return new CommandData(5, _command);
    }
}

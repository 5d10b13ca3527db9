package mitetor.library;

import java.nio.ByteBuffer;

/**
 * Sent from the server to the client to notify a player that a corp has been made available to join.
 */
public class EventCorpInvite extends Command {
    public short CorpID;

    protected EventCorpInvite(ByteBuffer input) {
        super(EVENT_CORP_INVITE);
        CorpID = input.getShort();
    }

    protected EventCorpInvite() {
        super(EVENT_CORP_INVITE);
    }

    /**
     * Writes only the 2-byte corp ID, which the ByteBuffer constructor reads back.
     */
    @Override
    public void write(ByteBuffer output) {
        output.putShort(CorpID);
    }

    /**
     * This single shared instance is overwritten by every fill call.
     */
    private static final EventCorpInvite _command = new EventCorpInvite();

    /**
     * Creates an EventCorpInvite ready for sending. Note it is illegal to write to this instance.
     *
     * @param corpID
     *
     * @return The EventCorpInvite that has data within.
     */
    public static final CommandData fill(short corpID) {
        _command.CorpID = corpID;
        return new CommandData(10, _command);
    }
}

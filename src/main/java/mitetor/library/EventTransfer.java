package mitetor.library;

import java.nio.ByteBuffer;

/**
 * Carries the resources transferred from a source to a target.
 */
public class EventTransfer extends Command {
    /**
     * Wire layout: SourceID 2, TargetID 2, four count bytes, Credits 4 and BlackDollars 4, 16
     * bytes in all.
     */
    public short SourceID;
    public short TargetID;
    public byte Radioactives;
    public byte Metals;
    public byte Organics;
    public byte Colonists;
    public int Credits;
    public int BlackDollars;

    /**
     * The read order must match write field for field.
     */
    protected EventTransfer(ByteBuffer input) {
        super(EVENT_TRANSFER);
        SourceID = input.getShort();
        TargetID = input.getShort();
        Radioactives = input.get();
        Metals = input.get();
        Organics = input.get();
        Colonists = input.get();
        Credits = input.getInt();
        BlackDollars = input.getInt();
    }

    protected EventTransfer() {
        super(EVENT_TRANSFER);
    }

    @Override
    public void write(ByteBuffer output) {
        output.putShort(SourceID);
        output.putShort(TargetID);
        output.put(Radioactives);
        output.put(Metals);
        output.put(Organics);
        output.put(Colonists);
        output.putInt(Credits);
        output.putInt(BlackDollars);
    }

    /**
     * This single shared instance is overwritten by every fill call.
     */
    private static final EventTransfer _command = new EventTransfer();

    /**
     * Creates an EventTransfer ready for sending. Note it is illegal to write to this instance.
     *
     * @param sourceID
     * @param targetID
     * @param radioactives
     * @param metals
     * @param organics
     * @param colonists
     * @param credits
     * @param blackDollars
     *
     * @return The EventTransfer that has data within.
     */
    public static final CommandData fill(short sourceID, short targetID, int radioactives, int metals, int organics, int colonists,
            int credits, int blackDollars) {
        _command.SourceID = sourceID;
        _command.TargetID = targetID;
        // The int counts keep only their low 8 bits. For example, 200 is stored and read back as
        // -56.
        _command.Radioactives = (byte) radioactives;
        _command.Metals = (byte) metals;
        _command.Organics = (byte) organics;
        _command.Colonists = (byte) colonists;
        _command.Credits = credits;
        _command.BlackDollars = blackDollars;
        return new CommandData(20, _command);
    }
}

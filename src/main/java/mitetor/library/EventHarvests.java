package mitetor.library;

import java.nio.ByteBuffer;

/**
 * Carries the resources a ship harvested from a target.
 */
public class EventHarvests extends Command {
    /**
     * Wire layout: ShipID 2, TargetID 2, three resource bytes, Credits 4 and BlackDollars 4, 15
     * bytes in all.
     */
    public short ShipID;
    public short TargetID;
    /**
     * Each resource count is one signed byte, so it ranges from -128 to 127.
     */
    public byte Radioactives;
    public byte Metals;
    public byte Organics;
    public int Credits;
    public int BlackDollars;

    /**
     * The read order must match write field for field.
     */
    protected EventHarvests(ByteBuffer input) {
        super(EVENT_HARVESTS);
        ShipID = input.getShort();
        TargetID = input.getShort();
        Radioactives = input.get();
        Metals = input.get();
        Organics = input.get();
        Credits = input.getInt();
        BlackDollars = input.getInt();
    }

    protected EventHarvests() {
        super(EVENT_HARVESTS);
    }

    @Override
    public void write(ByteBuffer output) {
        output.putShort(ShipID);
        output.putShort(TargetID);
        output.put(Radioactives);
        output.put(Metals);
        output.put(Organics);
        output.putInt(Credits);
        output.putInt(BlackDollars);
    }

    /**
     * This single shared instance is overwritten by every fill call.
     */
    private static final EventHarvests _command = new EventHarvests();

    /**
     * Creates an EventHarvests ready for sending. Note it is illegal to write to this instance.
     *
     * @param shipID
     * @param targetID
     * @param radioactiveCount
     * @param metalsCount
     * @param organicsCount
     * @param credits
     * @param blackDollars
     *
     * @return The EventHarvests that has data within.
     */
    public static final CommandData fill(short shipID, short targetID, byte radioactiveCount, byte metalsCount, byte organicsCount, int credits,
            int blackDollars) {
        _command.ShipID = shipID;
        _command.TargetID = targetID;
        _command.Radioactives = radioactiveCount;
        _command.Metals = metalsCount;
        _command.Organics = organicsCount;
        _command.Credits = credits;
        _command.BlackDollars = blackDollars;
        return new CommandData(20, _command);
    }
}

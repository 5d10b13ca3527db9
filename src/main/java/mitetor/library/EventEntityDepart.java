package mitetor.library;

import java.nio.ByteBuffer;

/**
 * Notifies the client that an entity is departing their sector.
 */
public class EventEntityDepart extends Command {
    public short ID;// The id of the entity departing the sector.
    /**
     * Holds a Direction value from 0 to 7, or None. Inside this class the field name hides the
     * Direction class, so its constants need the full class name.
     */
    public byte Direction;// The direction they departed.

    protected EventEntityDepart() {
        super(EVENT_ENTITY_DEPART);
    }

    protected EventEntityDepart(ByteBuffer input) {
        super(EVENT_ENTITY_DEPART);
        ID = input.getShort();
        Direction = input.get();
    }

    @Override
    public final void write(ByteBuffer output) {
        output.putShort(ID);
        output.put(Direction);
    }

    /**
     * This single shared instance is overwritten by every fill call.
     */
    private static final EventEntityDepart _command = new EventEntityDepart();

    /**
     * Creates an EventEntityDepart ready for sending. Note it is illegal to write to this instance.
     *
     * @param id
     * @param direction
     *
     * @return The EventEntityDepart that has data within.
     */
    public static final CommandData fill(short id, byte direction) {
        _command.ID = id;
        _command.Direction = direction;
        return new CommandData(10, _command);
    }
}

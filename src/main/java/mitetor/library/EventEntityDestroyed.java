package mitetor.library;

import java.nio.ByteBuffer;

/**
 * Notifies the client that an entity has been destroyed.
 */
public class EventEntityDestroyed extends Command {
    public short EntityID;
    /**
     * True means the entity was killed and false means it despawned.
     */
    public boolean Killed;// Whether or not the entity was killed or despawned.

    protected EventEntityDestroyed() {
        super(EVENT_ENTITY_DESTROYED);
    }

    protected EventEntityDestroyed(ByteBuffer input) {
        super(EVENT_ENTITY_DESTROYED);
        EntityID = input.getShort();
        // Only Byte.MAX_VALUE reads as true. Any other byte reads as false.
        Killed = (input.get() == Byte.MAX_VALUE);
    }

    @Override
    public final void write(ByteBuffer output) {
        // Writes 3 bytes: a short ID, then a boolean encoded as a byte.
        output.putShort(EntityID);
        output.put(Killed ? Byte.MAX_VALUE : Byte.MIN_VALUE);
    }

    /**
     * This single shared instance is overwritten by every fill call.
     */
    private static final EventEntityDestroyed _command = new EventEntityDestroyed();

    /**
     * Creates an EventEntityDestroyed ready for sending. Note it is illegal to write to this instance.
     *
     * @param entityID
     * @param killed
     *
     * @return The EventEntityDestroyed that has data within.
     */
    public static final CommandData fill(short entityID, boolean killed) {
        _command.EntityID = entityID;
        _command.Killed = killed;
        return new CommandData(10, _command);
    }
}

package mitetor.library;

import java.nio.ByteBuffer;

/**
 * Contains an entity update that needs to be processed by the client.
 */
public class EventEntityUpdate extends Command {
    public Entity UpdateEntity;

    protected EventEntityUpdate() {
        super(EVENT_ENTITY_UPDATE);
    }

    protected EventEntityUpdate(ByteBuffer input) {
        super(EVENT_ENTITY_UPDATE);
        // UpdateEntity is null when the leading type byte is not one Entity knows.
        UpdateEntity = Entity.instantiate(input);
    }

    @Override
    public final void write(ByteBuffer output) {
        // Entity.write puts its own type byte first, so the reader's Entity.instantiate can pick
        // the right subclass.
        UpdateEntity.write(output);
    }

    /**
     * This single shared instance is overwritten by every fill call.
     */
    private static final EventEntityUpdate _command = new EventEntityUpdate();

    /**
     * Creates a EventEntityUpdate ready for sending. Note that it is illegal to write to this instance.
     *
     * @param entity
     *
     * @return The EventEntityUpdate that has data within.
     */
    public static final CommandData fill(Entity entity) {
        _command.UpdateEntity = entity;
        return new CommandData(127, _command);
    }
}

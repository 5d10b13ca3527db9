package mitetor.library;

import java.nio.ByteBuffer;

/**
 * Notifies the client that an entity has attacked another entity for a provided damage amount. Could be in either direction.
 */
public class EventEntityAttackEntity extends Command {
    public short AttackerID;
    public short DefenderID;
    /**
     * Damage must fit in a short, which allows at most 32767.
     */
    public short Damage;

    /**
     * The read order of attacker, defender, then damage must match write.
     */
    protected EventEntityAttackEntity(ByteBuffer input) {
        super(EVENT_ENTITY_ATTACK_ENTITY);
        AttackerID = input.getShort();
        DefenderID = input.getShort();
        Damage = input.getShort();
    }

    protected EventEntityAttackEntity() {
        super(EVENT_ENTITY_ATTACK_ENTITY);
    }

    @Override
    public void write(ByteBuffer output) {
        // Writes three shorts, 6 bytes in all.
        output.putShort(AttackerID);
        output.putShort(DefenderID);
        output.putShort(Damage);
    }

    /**
     * This single shared instance is overwritten by every fill call.
     */
    private static final EventEntityAttackEntity _command = new EventEntityAttackEntity();

    /**
     * Creates an EventEntityAttackEntity ready for sending. Note it is illegal to write to this instance.
     *
     * @param attackerID
     * @param defenderID
     * @param damage
     *
     * @return The EventEntityAttackEntity that has data within.
     */
    public static final CommandData fill(short attackerID, short defenderID, short damage) {
        _command.AttackerID = attackerID;
        _command.DefenderID = defenderID;
        _command.Damage = damage;
        return new CommandData(10, _command);
    }
}

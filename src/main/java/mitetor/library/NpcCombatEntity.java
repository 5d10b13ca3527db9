/*
 * Base for NPC combat entities: every NPC counts as a friend of every other NPC and as an enemy of
 * every non-NPC entity. Subclasses decide which of them are advanced.
 */
package mitetor.library;

import java.nio.ByteBuffer;

public abstract class NpcCombatEntity extends CombatEntity
{
    public int     EventEnd_Milis;
    public boolean EventMob;
    public byte    StuckCount;

    protected NpcCombatEntity(final byte type, final short id)
    {
        super(type, id);
    }

    protected NpcCombatEntity(final byte type, final ByteBuffer input)
    {
        super(type, input);
    }

    public abstract boolean isAdvancedMob();

    @Override
    public final boolean isFriend(final CombatEntity entity)
    {
        return entity instanceof NpcCombatEntity;
    }

    @Override
    public final boolean isEnemy(final CombatEntity entity)
    {
        return !this.isFriend(entity);
    }
}

/*
 * Defines the NPC heteroclite. Its hull, attack interval, damage reduction and name all follow
 * from its one-byte Class, and any class value not listed gets Drone stats. The id constructor
 * fills the hull to its class maximum. The buffer constructor and write add the class byte after
 * the fields of the shared base format.
 */
package mitetor.library;

import java.nio.ByteBuffer;

public class Heteroclite extends NpcCombatEntity
{
    public final byte Class;

    public Heteroclite(final short id, final byte heterocliteClass)
    {
        super(HETEROCLITE, id);

        this.Class = heterocliteClass;

        // Class must be set first because getMaxHull reads it, so a Queen starts at 3450.
        this.Hull = (short)this.getMaxHull();
    }

    public Heteroclite(final ByteBuffer input)
    {
        super(HETEROCLITE, input);

        // Read after the base fields, in the same order write puts them out.
        this.Class = input.get();
    }

    /**
     * Writes out the network format of this entity.
     * 
     * @param output
     *            The buffer to write the network format to.
     */
    @Override
    public final void write(final ByteBuffer output)
    {
        super.write(output);

        output.put(this.Class);
    }

    @Override
    public final String getName()
    {
        return HeterocliteClass.getName(this.Class);
    }

    @Override
    public final int getDamageMin()
    {
        // Scales with current hull, so damage drops as the mob is hurt: a full Queen gives 3450 /
        // 12 = 287 and a full Drone gives 280 / 16 = 17.
        return this.isAdvancedMob() ? this.Hull / 12 : this.Hull / 16;
    }

    @Override
    public final int getAttackSpeedMilis()
    {
        final int speed;
        switch(this.Class)
        {
            case HeterocliteClass.Warrior: speed = 10000; break;
            case HeterocliteClass.Elite:   speed = 9500; break;
            case HeterocliteClass.Queen:   speed = 10000; break;
            case HeterocliteClass.Drone:
            default:                       speed = 8000; break;
        }

        return speed;
    }

    @Override
    public final int getMaxHull()
    {
        final int maxHull;
        switch(this.Class)
        {
            case HeterocliteClass.Warrior: maxHull = 435; break;
            case HeterocliteClass.Elite:   maxHull = 1690; break;
            case HeterocliteClass.Queen:   maxHull = 3450; break;
            case HeterocliteClass.Drone:
            default:                       maxHull = 280; break;
        }

        return maxHull;
    }

    @Override
    public boolean isAdvancedMob()
    {
        return this.Class >= HeterocliteClass.Elite;
    }

    @Override
    public float getDamageReduction()
    {
        return this.Class == HeterocliteClass.Queen ? 0.5f : 0.0f;
    }
}

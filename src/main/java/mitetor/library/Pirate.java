package mitetor.library;

import java.nio.ByteBuffer;

/**
 * NPC of type 6 whose stats come from ShipClass for its Class. An InvaderWyrd is named "Invader
 * Wyrd" instead of "Pirate ...".
 */
public class Pirate extends NpcCombatEntity
{
    public final byte Class;

    public Pirate(final short id, final byte pirateClass)
    {
        super(PIRATE, id);

        this.Class = pirateClass;

        // Class must be assigned before this line, because getMaxHull reads it.
        this.Hull = (short)this.getMaxHull();
    }

    public Pirate(final ByteBuffer input)
    {
        super(PIRATE, input);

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
    public String getName()
    {
        return this.Class == ShipClass.InvaderWyrd ? "Invader Wyrd" : "Pirate " + ShipClass.getName(this.Class);
    }

    @Override
    public int getDamageMin()
    {
        float dmg = ShipClass.getDamageBase(this.Class);
        // Each upgrade adds 20% of base damage. Base 100 with 3 upgrades gives 160, which becomes
        // 40 for an ordinary pirate and 107 for an advanced one.
        dmg += Ship.DMG_PER_UPGRADE * ShipClass.getUpgradeCount(this.Class) * dmg;

        return Math.round(this.isAdvancedMob() ? dmg / 1.5f : dmg / 4);
    }

    @Override
    public int getAttackSpeedMilis()
    {
        return ShipClass.getAttackSpeedMilis(this.Class);
    }

    @Override
    public final int getMaxHull()
    {
        float hull = ShipClass.getHullBase(this.Class);
        // Each upgrade adds 10% of base hull. Base 1000 with 2 upgrades gives 1200, which becomes
        // 300 for an ordinary pirate and 800 for an advanced one.
        hull += Ship.HULL_PER_UPGRADE * ShipClass.getUpgradeCount(this.Class) * hull;

        return Math.round(this.isAdvancedMob() ? hull / 1.5f : hull / 4);
    }

    @Override
    public boolean isAdvancedMob()
    {
        // Destroyers and above are advanced and get the larger share, divided by 1.5 instead of 4.
        return this.Class >= ShipClass.Destroyer;
    }

    @Override
    public float getDamageReduction()
    {
        return 0;
    }
}

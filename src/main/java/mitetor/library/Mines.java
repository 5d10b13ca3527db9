/*
 * Defines player-owned mines with fixed stats: 100 hull, which the id constructor sets as the
 * starting value, a minimum damage of 50, an attack interval of Integer.MAX_VALUE milliseconds and
 * a damage reduction value of 100.0. Nothing is added to the base network format.
 */
package mitetor.library;

import java.nio.ByteBuffer;

public class Mines extends PlayerCombatEntity
{
    public Mines(final short id, final short playerId, final short corpId)
    {
        super(MINES, id, playerId, corpId);

        this.Hull = (short)this.getMaxHull();
    }

    public Mines(final ByteBuffer input)
    {
        super(MINES, input);
    }

    /**
     * Writes out the network format of this entity.
     * 
     * @param output
     *            The buffer to write the network format to.
     */
    @Override
    public void write(final ByteBuffer output)
    {
        super.write(output);
    }

    @Override
    public String getName()
    {
        return "Mines";
    }

    @Override
    public int getDamageMin()
    {
        return 50;
    }

    @Override
    public int getMaxHull()
    {
        return 100;
    }

    @Override
    public final int getAttackSpeedMilis()
    {
        return Integer.MAX_VALUE;
    }

    @Override
    public float getDamageReduction()
    {
        return 100.0f;
    }
}

/*
 * Defines a player-owned combat entity with fixed stats: 1000 hull, which the id constructor sets
 * as its starting value, no minimum damage, an attack interval of Integer.MAX_VALUE milliseconds
 * and a damage reduction of 0.8. Its network format is the base format with no added fields.
 */
package mitetor.library;

import java.nio.ByteBuffer;

public class Intradictor extends PlayerCombatEntity
{
    public Intradictor(final short id, final short playerId, final short corpId)
    {
        super(INTRADICTOR, id, playerId, corpId);

        this.Hull = (short)this.getMaxHull();
    }

    public Intradictor(final ByteBuffer input)
    {
        super(INTRADICTOR, input);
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
        return "Intradictor";
    }

    @Override
    public int getDamageMin()
    {
        return 0;
    }

    @Override
    public final int getAttackSpeedMilis()
    {
        return Integer.MAX_VALUE;
    }

    @Override
    public int getMaxHull()
    {
        return 1000;
    }

    @Override
    public final float getDamageReduction()
    {
        return 0.8f;
    }
}

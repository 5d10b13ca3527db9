/*
 * Defines a planet combat entity whose hull limit comes from its class at 500 per class step, and
 * whose minimum damage is a tenth of its current hull. The id constructor marks both owner ids as
 * Short.MIN_VALUE. The network format adds the class byte and the terraform progress float after
 * the base fields.
 */
package mitetor.library;

import java.nio.ByteBuffer;

public class Planet extends PlayerCombatEntity
{
    public static final int DamageMod = 10;

    public byte  Class;
    public float TerraformProgress;

    public Planet(final short id, final byte planetClass)
    {
        super(PLANET, id, Short.MIN_VALUE, Short.MIN_VALUE);

        this.Class = planetClass;
    }

    public Planet(final ByteBuffer input)
    {
        super(PLANET, input);

        this.Class = input.get();
        this.TerraformProgress = input.getFloat();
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

        output.put(this.Class);
        output.putFloat(this.TerraformProgress);
    }

    @Override
    public String getName()
    {
        return PlanetClass.getName(this.Class);
    }

    @Override
    public final float getDamageReduction()
    {
        return 0.95f;
    }

    @Override
    public int getDamageMin()
    {
        // Uses integer division, so a hull of 2504 gives 250.
        return this.Hull / DamageMod;
    }

    @Override
    public int getAttackSpeedMilis()
    {
        return 5000;
    }

    @Override
    public int getMaxHull()
    {
        // A Terrestrial planet (class 8) gets 4000, and a Dead one (class 0) gets 0.
        return PlanetClass.getPopulationMax(this.Class);
    }

    public final boolean isEarth()
    {
        return this.ID == Settings.EarthEntityID;
    }
}

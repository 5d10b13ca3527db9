package mitetor.library;

/**
 * Byte codes for planet classes, ordered from Dead to Fertile. The population maximum and ship
 * unlock both grow with the code, so the order matters.
 */
public class PlanetClass
{
    public static final byte Dead        = 0;
    public static final byte Airless     = 1;
    public static final byte Metallic    = 2;
    public static final byte Ice         = 3;
    public static final byte Barren      = 4;
    public static final byte Desert      = 5;
    public static final byte Arid        = 6;
    public static final byte Primordial  = 7;
    public static final byte Terrestrial = 8;
    public static final byte Fertile     = 9;

    /**
     * Gets the English name of the specified planet class.
     * 
     * @param planetClass
     *            The planet class to get the name of.
     * @return The English name of the planet class.
     */
    public static final String getName(final byte planetClass)
    {
        final String name;
        switch(planetClass)
        {
            case PlanetClass.Dead:        name = "Dead World"; break;

            case PlanetClass.Airless:     name = "Airless World"; break;

            case PlanetClass.Metallic:    name = "Metallic World"; break;

            case PlanetClass.Ice:         name = "Ice World"; break;

            case PlanetClass.Barren:      name = "Barren World"; break;

            case PlanetClass.Desert:      name = "Desert World"; break;

            case PlanetClass.Arid:        name = "Arid World"; break;

            case PlanetClass.Primordial:  name = "Primordial World"; break;

            case PlanetClass.Terrestrial: name = "Terrestrial World"; break;

            case PlanetClass.Fertile:     name = "Fertile World"; break;

            // Unknown codes are named "ERR".
            default:                      name = "ERR"; break;
        }

        return name;
    }

    /**
     * Gets the specified planet population maximum.
     * 
     * @param planetClass
     *            The planet class to get the population maximum for.
     * @return The planet population maximum.
     */
    public static final int getPopulationMax(final byte planetClass)
    {
        // Linear in the code: Dead is 0, Barren is 2000 and Fertile is 4500. There is no range
        // check, so unknown codes also scale, and negative codes give negative maximums.
        return planetClass * 500;
    }

    /**
     * Gets the ShipClass unlocked by the specified planet class.
     * 
     * @param planetClass
     *            The planet type to check.
     * @return The ShipClass unlocked by the planet class.
     */
    public static final byte getShipUnlock(final byte planetClass)
    {
        final int unlock;
        switch(planetClass)
        {
            // Each class from Airless upward unlocks the ship class one below its own code; for
            // example, Ice (3) unlocks 2.
            case PlanetClass.Airless:     unlock = ShipClass.Shuttle; break;

            case PlanetClass.Metallic:    unlock = ShipClass.Corvette; break;

            case PlanetClass.Ice:         unlock = ShipClass.Frigate; break;

            case PlanetClass.Barren:      unlock = ShipClass.Destroyer; break;

            case PlanetClass.Desert:      unlock = ShipClass.Cruiser; break;

            case PlanetClass.Arid:        unlock = ShipClass.Battleship; break;

            case PlanetClass.Primordial:  unlock = ShipClass.Dreadnought; break;

            case PlanetClass.Terrestrial: unlock = ShipClass.Titan; break;

            case PlanetClass.Fertile:     unlock = ShipClass.Flagship; break;

            // Dead and unknown codes return Byte.MIN_VALUE instead of a ship class. The cast below
            // keeps this value unchanged.
            default:                      unlock = Byte.MIN_VALUE; break;
        }

        return (byte)unlock;
    }

    /**
     * Gets the organic ratio of the specified planet class.
     * 
     * @param planetClass
     *            The planet class to check.
     * @return Gets the planet organic ratio.
     */
    public static final float getOrganicRatio(final byte planetClass)
    {
        final float ratio;
        switch(planetClass)
        {
            // Dead is the exception at 1. From Airless upward the ratio falls steadily, from 0.08
            // down to 0.001 at Terrestrial.
            case PlanetClass.Dead:        ratio = 1f; break;

            case PlanetClass.Airless:     ratio = .08f; break;

            case PlanetClass.Metallic:    ratio = .06f; break;

            case PlanetClass.Ice:         ratio = .04f; break;

            case PlanetClass.Barren:      ratio = .02f; break;

            case PlanetClass.Desert:      ratio = .01f; break;

            case PlanetClass.Arid:        ratio = .005f; break;

            case PlanetClass.Primordial:  ratio = .002f; break;

            case PlanetClass.Terrestrial: ratio = .001f; break;

            // Fertile has no case of its own, so it gets 0 along with unknown codes.
            default:                      ratio = 0; break;
        }

        return ratio;
    }
}

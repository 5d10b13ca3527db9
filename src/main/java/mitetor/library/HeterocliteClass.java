package mitetor.library;

/**
 * Byte codes for heteroclite classes. Their order matters because Heteroclite.isAdvancedMob
 * compares the code with >= Elite.
 */
public final class HeterocliteClass
{
    public static final byte Drone   = 0;
    public static final byte Warrior = 1;
    public static final byte Elite   = 2;
    public static final byte Queen   = 3;

    /**
     * Gets the English name for the specified heteroclite class.
     * 
     * @param heterocliteClass
     *            The heteroclite class.
     * @return The English name of the heteroclite class.
     */
    public static final String getName(final byte heterocliteClass)
    {
        final String name;
        switch(heterocliteClass)
        {
            case Warrior: name = "Heteroclite Warrior"; break;
            case Elite:   name = "Heteroclite Elite"; break;
            case Queen:   name = "Heteroclite Queen"; break;
            // Unknown codes are named as Drones, which matches the Drone fallback in Heteroclite's
            // stats.
            case Drone:
            default:      name = "Heteroclite Drone"; break;
        }

        return name;
    }
}

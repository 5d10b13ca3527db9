/*
 * Byte codes for the four asteroid classes and their display names.
 */
package mitetor.library;

public final class AsteroidClass {
    
    public static final byte Rock = 0;
    public static final byte Metal = 1;
    public static final byte Radioactive = 2;
    public static final byte Ice = 3;
    
    public static final String getName(final byte roidClass) {
        switch (roidClass) {
            case Rock:          return "Rock Asteroid";
            case Metal:         return "Metallic Asteroid";
            case Radioactive:   return "Radioactive Asteroid";
            case Ice:           return "Ice Asteroid";
            // Unknown codes give "ERR" rather than throwing, so callers always get a printable
            // name.
            default:            return "ERR";
        }
    }
    
}

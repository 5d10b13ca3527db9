package mitetor.library;

/**
 * The eight directions are numbered clockwise from NW = 0 to W = 7. None (-128) means no
 * direction.
 */
public final class Direction {
    public static final byte N = 1;
    public static final byte NW = 0;
    public static final byte NE = 2;
    public static final byte W = 7;
    public static final byte E = 3;
    public static final byte S = 5;
    public static final byte SW = 6;
    public static final byte SE = 4;
    public static final byte None = -128;

    /**
     * The cases use literals, so they must be kept in step with the constants above.
     */
    public static final String getName(byte direction) {
        switch (direction) {
            case 0:
                return "northwest";
            case 2:
                return "northeast";
            case 1:
                return "north";
            case 3:
                return "east";
            case 5:
                return "south";
            case 6:
                return "southwest";
            case 4:
                return "southeast";
            case 7:
                return "west";
            default:
                return "err";
        }
    }

    /**
     * The opposite direction is (d + 4) mod 8. For example, NE 2 gives SW 6 and W 7 gives E 3.
     * Anything outside 0 to 7 gives None.
     */
    public static final byte inverse(byte direction) {
        switch (direction) {
            case 0:
                return 4;
            case 1:
                return 5;
            case 2:
                return 6;
            case 3:
                return 7;
            case 4:
                return 0;
            case 5:
                return 1;
            case 6:
                return 2;
            case 7:
                return 3;
            default:
                return None;
        }
    }
}

/*
 * Encodes the eight compass directions as bytes 0 to 7 running clockwise from northwest, with -128
 * meaning no direction, and gives each a name and an opposite.
 */
package mitetor.library;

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
     * Unknown values, None included, read as err.
     */
    public static final String getName(byte direction) {
        switch (direction) {
            case NW:
                return "northwest";
            case NE:
                return "northeast";
            case N:
                return "north";
            case E:
                return "east";
            case S:
                return "south";
            case SW:
                return "southwest";
            case SE:
                return "southeast";
            case W:
                return "west";
            default:
                return "err";
        }
    }

    /**
     * Because the codes run clockwise, each opposite is (direction + 4) mod 8: east 3 gives west
     * 7, and southeast 4 gives northwest 0. None and any other value give None.
     */
    public static final byte inverse(byte direction) {
        switch (direction) {
            case NW:
                return SE;
            case N:
                return S;
            case NE:
                return SW;
            case E:
                return W;
            case SE:
                return NW;
            case S:
                return N;
            case SW:
                return NE;
            case W:
                return E;
            default:
                return None;
        }
    }
}

/*
 * Byte codes for the AI modes, with a lookup of their display names.
 */
package mitetor.library;

public final class AIModeType {
    
    public static final byte DISABLED = 0;
    
    public static final byte DEFEND_PASSIVE = 1;
    
    public static final byte DEFEND_AGGRESSIVE = 2;
    
    public static final byte FOLLOW_PASSIVE = 3;
    
    public static final byte FOLLOW_AGGRESSIVE = 4;
    
    /**
     * Any code outside 1 to 4, not only DISABLED, comes back as "Disabled", so this lookup never
     * throws.
     */
    public static final String getName(final byte aiMode) {
        switch (aiMode) {
            case DEFEND_PASSIVE:
                return "Defend Passive";
            case DEFEND_AGGRESSIVE:
                return "Defend Aggressive";
            case FOLLOW_PASSIVE:
                return "Follow Passive";
            case FOLLOW_AGGRESSIVE:
                return "Follow Aggressive";
            case DISABLED:
            default:
                return "Disabled";
        }
    }
    
    
}

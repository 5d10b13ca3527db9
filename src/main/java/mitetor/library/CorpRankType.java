/*
 * Names the five corp ranks as byte codes from 1 for recruit up to 5 for leader, with display
 * names.
 */
package mitetor.library;

/**
 * The corp ranking system.
 */
public final class CorpRankType {
    public static final byte RECRUIT = 1;
    public static final byte MEMBER = 2;
    public static final byte OFFICER = 3;
    public static final byte SUPEROFFICER = 4;
    public static final byte LEADER = 5;

    /**
     * Any value other than 2 to 5, including 0 or negative codes, is shown as Recruit.
     */
    public static final String getName(byte corpRank) {
        switch (corpRank) {
            case CorpRankType.LEADER:
                return "Leader";
            case CorpRankType.SUPEROFFICER:
                return "SuperOfficer";
            case CorpRankType.OFFICER:
                return "Officer";
            case CorpRankType.MEMBER:
                return "Member";
            default:
                return "Recruit";
        }
    }
}

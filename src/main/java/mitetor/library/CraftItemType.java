/*
 * Lists the craftable item types as byte codes 0 to 6. For each it gives a display name, a
 * one-line description and its costs in organics, metals and radioactives. Every lookup is a
 * separate switch on the same codes, so a new type needs a case in all five methods or it falls
 * through to the defaults.
 */
package mitetor.library;

/**
 * The deployable items that can be crafted.
 */
public class CraftItemType {
    public static final byte HullRepair = 0;
    public static final byte Fighter = 1;
    public static final byte RepairDrone = 2;
    public static final byte DefensePlatform = 3;
    public static final byte Mines = 4;
    public static final byte Intradictor = 5;
    public static final byte JumpGate = 6;

    /**
     * Unknown codes return a fixed error text rather than null, so the result is never null.
     */
    public static final String getName(byte itemType) {
        switch (itemType) {
            case HullRepair:
                return "Hull Repair";
            case Fighter:
                return "Fighter";
            case RepairDrone:
                return "Repair Drone";
            case DefensePlatform:
                return "Defense Platform";
            case Mines:
                return "Mines";
            case Intradictor:
                return "Intradictor";
            case JumpGate:
                return "Jump Gate";
            default:
                return "ERR BAD PURCHASE TYPE";
        }
    }
    
    /**
     * Like getName, this never returns null, and it uses a different error text for unknown codes.
     */
    public static final String getInfo(byte itemType) {
        switch (itemType) {
            case HullRepair:
                return "Burn Metals to repair your hull.";
            case Fighter:
                return "Deploy a fighter!";
            case RepairDrone:
                return "Deploy a repair drone!";
            case DefensePlatform:
                return "Deploy a powerful defense platform! (Immobile Defense)";
            case Mines:
                return "Deploy a cluster of mines! (Immobile Defense)";
            case Intradictor:
                return "Deploy a speed intradictor to snare enemies! (Immobile Defense)";
            case JumpGate:
                return "Create a one-way link to any sector! (Decay time: 1 Week)";
            default:
                return "BAD ITEM TYPE";
        }
    }

    /**
     * Every listed type costs 0 organics; an unknown code costs Integer.MAX_VALUE, so it never
     * comes out free.
     */
    public static final int getOrganicsCost(byte itemType) {
        switch (itemType) {
            case HullRepair:
                return 0;
            case Fighter:
                return 0;
            case RepairDrone:
                return 0;
            case DefensePlatform:
                return 0;
            case Mines:
                return 0;
            case Intradictor:
                return 0;
            case JumpGate:
                return 0;
            default:
                return Integer.MAX_VALUE;
        }
    }

    /**
     * Same layout as the organics table: 0 for each listed type, Integer.MAX_VALUE for anything
     * else.
     */
    public static final int getMetalsCost(byte itemType) {
        switch (itemType) {
            case HullRepair:
                return 0;
            case Fighter:
                return 0;
            case RepairDrone:
                return 0;
            case DefensePlatform:
                return 0;
            case Mines:
                return 0;
            case Intradictor:
                return 0;
            case JumpGate:
                return 0;
            default:
                return Integer.MAX_VALUE;
        }
    }

    /**
     * Radioactives follow the same rule; each of the three cost methods repeats the full switch,
     * so a price change has to be made in the right one.
     */
    public static final int getRadioactivesCost(byte itemType) {
        switch (itemType) {
            case HullRepair:
                return 0;
            case Fighter:
                return 0;
            case RepairDrone:
                return 0;
            case DefensePlatform:
                return 0;
            case Mines:
                return 0;
            case Intradictor:
                return 0;
            case JumpGate:
                return 0;
            default:
                return Integer.MAX_VALUE;
        }
    }
}

/*
 * Derives hero stats from a power level of 80 for Outsider and 70 for every other class byte.
 */
package mitetor.library;

public final class HeroClass {
    public static final byte Pirate = 0;
    public static final byte Fed = 1;
    public static final byte Outsider = 2;

    public static final String getName(byte playerClass) {
        switch (playerClass) {
            case Fed:
                return "Fed";
            case Outsider:
                return "Outsider";
            default:
                return "Pirate";
        }
    }

    public static final int powerLevel(byte playerClass) {
        switch (playerClass) {
            case HeroClass.Outsider:
                return 80;
            default:
                return 70;
        }
    }

    /**
     * Pirate or Fed gives 700 + 70 × 25 = 2450; Outsider gives 2700.
     */
    public static final int getHullBase(byte playerClass) {
        return (700 + (powerLevel(playerClass) * 25));
    }

    /**
     * Integer division: 70 / 4 = 17, so (5 + 17) × 1000 = 22000 ms; Outsider gives 25000 ms.
     */
    public static final int getAttackSpeedMilis(byte playerClass) {
        return (5 + ((powerLevel(playerClass) / 4))) * 1000;
    }

    public static final int getAttackSpeedSeconds(byte playerClass) {
        return getAttackSpeedMilis(playerClass) / 1000;
    }

    /**
     * 95 for power 70, 105 for Outsider.
     */
    public static final int getDamageBase(byte playerClass) {
        return powerLevel(playerClass) + 25;
    }
}

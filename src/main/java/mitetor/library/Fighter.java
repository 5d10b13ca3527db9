/*
 * A player-owned combat entity whose stats are taken from the Shuttle ship class. It adds no
 * fields, so reading and writing it are left entirely to PlayerCombatEntity.
 */
package mitetor.library;

import java.nio.ByteBuffer;

/**
 * Takes the hull and attack speed of a Shuttle, with a quarter of its base damage and 20%
 * damage reduction.
 */
public class Fighter extends PlayerCombatEntity {
    /**
     * Starts at full hull.
     */
    public Fighter(short id, short playerId, short corpId) {
        super(FIGHTER, id, playerId, corpId);
        Hull = (short) getMaxHull();
    }

    public Fighter(ByteBuffer data) {
        super(FIGHTER, data);
    }

    @Override
    public void write(ByteBuffer output) {
        super.write(output);
    }

    @Override
    public String getName() {
        return "Fighter";
    }

    @Override
    public int getDamageMin() {
        // Integer division drops any remainder, so a base not divisible by four rounds down.
        return ShipClass.getDamageBase(ShipClass.Shuttle) / 4;
    }

    @Override
    public int getMaxHull() {
        return ShipClass.getHullBase(ShipClass.Shuttle);
    }

    @Override
    public final int getAttackSpeedMilis() {
        return ShipClass.getAttackSpeedMilis(ShipClass.Shuttle);
    }

    @Override
    public final float getDamageReduction() {
        return 0.2f;
    }
}

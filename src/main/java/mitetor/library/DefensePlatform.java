/*
 * An immobile player-owned combat entity with 3000 hull, a 150 minimum hit every 7000 ms and no
 * damage reduction. It adds no fields, so its wire form is exactly that of PlayerCombatEntity.
 */
package mitetor.library;

import java.nio.ByteBuffer;

public class DefensePlatform extends PlayerCombatEntity {
    /**
     * New platforms start at full hull.
     */
    public DefensePlatform(short id, short playerId, short corpId) {
        super(DEFENSE_PLATFORM, id, playerId, corpId);
        Hull = (short) getMaxHull();
    }

    public DefensePlatform(ByteBuffer data) {
        super(DEFENSE_PLATFORM, data);
    }

    @Override
    public void write(ByteBuffer output) {
        super.write(output);
    }

    @Override
    public String getName() {
        return "Defense Platform";
    }

    @Override
    public int getDamageMin() {
        return 150;
    }

    @Override
    public int getMaxHull() {
        return 3000;
    }

    @Override
    public final int getAttackSpeedMilis() {
        return 7000;
    }

    @Override
    public final float getDamageReduction() {
        return 0.0f;
    }
}

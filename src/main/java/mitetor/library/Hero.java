/*
 * A combat entity whose name and stats come from HeroClass through its Class byte. Class is
 * written after the inherited fields and read back in that same order.
 */
package mitetor.library;

import java.nio.ByteBuffer;

public class Hero extends PlayerCombatEntity {
    /**
     * Class must be set before Hull, since getMaxHull reads it; both owner IDs passed up are
     * Short.MIN_VALUE.
     */
    public Hero(short id, byte playerClass) {
        super(HERO, id, Short.MIN_VALUE, Short.MIN_VALUE);
        Class = playerClass;
        Hull = (short) getMaxHull();
    }

    public Hero(ByteBuffer data) {
        super(HERO, data);
        Class = data.get();
    }

    public final byte Class;

    @Override
    public void write(ByteBuffer output) {
        super.write(output);
        output.put(Class);
    }

    @Override
    public String getName() {
        return HeroClass.getName(Class);
    }

    @Override
    public int getDamageMin() {
        return HeroClass.getDamageBase(Class);
    }

    @Override
    public int getMaxHull() {
        return HeroClass.getHullBase(Class);
    }

    @Override
    public final int getAttackSpeedMilis() {
        return HeroClass.getAttackSpeedMilis(Class);
    }

    @Override
    public float getDamageReduction() {
        return 0.0f;
    }
}

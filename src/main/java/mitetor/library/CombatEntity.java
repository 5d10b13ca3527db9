/*
 * Base for entities that fight. It adds hull points to the Entity wire format and leaves stat
 * lookups and friend-or-foe tests to subclasses.
 */
package mitetor.library;

import java.nio.ByteBuffer;

public abstract class CombatEntity extends Entity {
    
    // Fields
    public short Hull;
    
    public int ActionCooldown_Mili;
    
    
    protected CombatEntity(final byte type, final short id) {
        super(type, id);
    }

    protected CombatEntity(final byte type, final ByteBuffer input) {
        super(type, input);
        Hull = input.getShort();
    }
    
    public abstract int getMaxHull();

    public abstract int getDamageMin();
    
    public abstract float getDamageReduction();
    
    public abstract int getAttackSpeedMilis();
    
    public abstract boolean isEnemy(final CombatEntity source);
    
    public abstract boolean isFriend(final CombatEntity source);
    
    @Override
    public void write(final ByteBuffer output) {
        super.write(output);
        output.putShort(Hull);
    }
    
    public void update(final int elapsedMilis) {
        // The cooldown can end below zero: 50 left with 80 elapsed gives -30, and it stays there
        // because it is only reduced while positive.
        if (ActionCooldown_Mili > 0) {
            ActionCooldown_Mili -= elapsedMilis;
        }
    }
    

}

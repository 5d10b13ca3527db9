/*
 * An asteroid entity whose class and depleted flag are serialized after the base Entity fields.
 */
package mitetor.library;

import java.nio.ByteBuffer;

public class Asteroid extends Entity {
    
    public final byte Class;
    public boolean Depleted;
    
    /**
     * This is not part of the wire format, because neither constructor nor write touches it.
     */
    public int DepletedCooldown_Mili;
    
    
    public Asteroid(final short id, final byte roidClass) {
        super(ASTEROID, id);
        Class = roidClass;
    }
    
    public Asteroid(final ByteBuffer input) {
        super(ASTEROID, input);
        Class = input.get();
        // Depleted travels as Byte.MAX_VALUE or Byte.MIN_VALUE, and any byte except MAX_VALUE
        // reads as not depleted.
        Depleted = input.get() == Byte.MAX_VALUE;
    }

    @Override
    public final String getName() {
        return AsteroidClass.getName(Class);
    }
    
    @Override
    public final void write(final ByteBuffer output) {
        super.write(output);
        output.put(Class);
        output.put(Depleted ? Byte.MAX_VALUE : Byte.MIN_VALUE);
    }

}

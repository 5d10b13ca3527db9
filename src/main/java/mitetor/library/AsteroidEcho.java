/*
 * A compact view of an asteroid that packs its class and depleted flag into one byte by adding 100
 * when depleted, so depleted Metal (1) is sent as 101.
 */
package mitetor.library;

import java.nio.ByteBuffer;

public class AsteroidEcho {
    
    public byte Class;
    public boolean Depleted;
    
    
    public AsteroidEcho() {
    }
    
    protected AsteroidEcho(final ByteBuffer input) {
        Class = input.get();
        if (Class >= 100) {
            Depleted = true;
            Class -= 100;
        }
        else {
            Depleted = false;
        }
    }

    protected final void write(final ByteBuffer output) {
        // This round-trips only for Class 0 to 27, since 27 + 100 = 127 is the largest byte value.
        output.put((byte) (Depleted ? Class + 100 : Class));
    }
    
    public final void set(final Asteroid asteroid) {
        Class = asteroid.Class;
        Depleted = asteroid.Depleted;
    }

}

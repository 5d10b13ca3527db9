/*
 * A cargo container entity holding three resource counts and two currency amounts. They are
 * serialized after the base Entity fields in the same order the input constructor reads them.
 */
package mitetor.library;

import java.nio.ByteBuffer;

public class Cargo extends Entity {
    
    public byte Radioactives;
    public byte Metals;
    public byte Organics;
    public int Credits;
    public int BlackDollars;
    
    /**
     * PlayerID is neither read nor written, so it is not carried when cargo crosses the wire and
     * arrives as 0 on the reading side.
     */
    public short PlayerID;
    
    
    public Cargo(final short id) {
        super(CARGO, id);
    }

    public Cargo(final ByteBuffer input) {
        super(CARGO, input);
        Radioactives = input.get();
        Metals = input.get();
        Organics = input.get();
        Credits = input.getInt();
        BlackDollars = input.getInt();
    }

    @Override
    public final String getName() {
        return "Cargo Container";
    }
    
    @Override
    public final void write(final ByteBuffer output) {
        super.write(output);
        output.put(Radioactives);
        output.put(Metals);
        output.put(Organics);
        output.putInt(Credits);
        output.putInt(BlackDollars);
    }
    
    public final boolean isEmpty() {
        // Negative amounts also count as empty, since every field is tested with <= 0.
        return Radioactives <= 0 && Metals <= 0 && Organics <= 0 && Credits <= 0 && BlackDollars <= 0;
    }

}

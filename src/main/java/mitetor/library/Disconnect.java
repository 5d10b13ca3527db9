package mitetor.library;

import java.nio.ByteBuffer;

/**
 * Notifies the server that the player has disconnected and whether to defend their sector.
 */
public class Disconnect extends Command {
    public final boolean DefendSector;

    public Disconnect() {
        super(DISCONNECT);
        DefendSector = false;
    }

    public Disconnect(boolean defendSector) {
        super(DISCONNECT);
        DefendSector = defendSector;
    }
    
    /**
     * The flag is read as one byte.
     */
    protected Disconnect(ByteBuffer input) {
        super(DISCONNECT);
        // Only Byte.MAX_VALUE reads as true. Every other byte, including the Byte.MIN_VALUE
        // written for false, reads as false.
        DefendSector = (input.get() == Byte.MAX_VALUE);
    }

    @Override
    public void write(ByteBuffer output) {
        output.put(DefendSector ? Byte.MAX_VALUE : Byte.MIN_VALUE);
    }
}

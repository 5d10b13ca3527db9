/*
 * A command with no payload: neither constructor reads input and write adds nothing, so only its
 * type byte is sent.
 */
package mitetor.library;

import java.nio.ByteBuffer;

public class Alive extends Command {

    public Alive(final ByteBuffer input) {
        super(ALIVE);
    }
    
    public Alive() {
        super(ALIVE);
    }

    @Override
    public void write(final ByteBuffer output) {
    }

}

package mitetor.library;

import java.nio.ByteBuffer;

/**
 * Carries the client's key and protocol version.
 */
public class Handshake extends Command {
    public byte[] Key;
    public byte Version;

    protected Handshake(ByteBuffer input) {
        super(HANDSHAKE);
        // The key is sent as a one-byte length followed by that many bytes, then the version byte.
        Key = new byte[input.get() & 0xFF];
        input.get(Key);
        Version = input.get();
    }

    protected Handshake() {
        super(HANDSHAKE);
    }

    /**
     * Writes in the same order the constructor reads: length, key, version.
     */
    @Override
    public void write(ByteBuffer output) {
        output.put((byte) Key.length);
        output.put(Key);
        output.put(Version);
    }

    private static final Handshake _command = new Handshake();

    /**
     * Creates a Handshake ready for sending. Note that it is illegal to write to this instance.
     *
     * @param key
     *
     * @return The Handshake that has data within.
     */
    public static final CommandData fill(byte[] key) {
        _command.Key = key;
        // The version is always Settings.Version, whatever key is given.
        _command.Version = Settings.Version;

        return new CommandData(10 + _command.Key.length, _command);
    }
}

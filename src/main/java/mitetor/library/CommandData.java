/*
 * Serializes a command once into a fixed-size array and sends it as a two-byte big-endian length
 * followed by the type byte and the body.
 */
package mitetor.library;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;

public class CommandData {
    
    private final byte[] _data;
    private final byte[] _sizeData = new byte[2];
    private final int _length;
    
    
    /**
     * bufferSize must cover the type byte plus the body, or ByteBuffer.put throws
     * BufferOverflowException. _length counts only the bytes actually written, so unused room is
     * never sent.
     */
    public CommandData(final int bufferSize, final Command command) {
        _data = new byte[bufferSize];
        final ByteBuffer buffer = ByteBuffer.wrap(_data);
        buffer.put(command.Type);
        command.write(buffer);
        _length = buffer.position();
        final ByteBuffer sizeBuffer = ByteBuffer.wrap(_sizeData);
        sizeBuffer.putShort((short) _length);
    }
    
    public final void send(final OutputStream stream) throws IOException {
        stream.write(_sizeData, 0, 2);
        stream.write(_data, 0, _length);
    }
    
}

package mitetor.library;

import java.nio.ByteBuffer;

/**
 * Logsin a user to the server based on their name and password.
 */
public class RequestLogin extends Command
{
    /**
     * The player's name.
     */
    public String Name;

    /**
     * Player's Password.
     */
    public String Password;

    /**
     * Constructor.
     *
     * @param ms
     */
    protected RequestLogin(ByteBuffer ms)
    {
        super((byte) -77);
        // Name is read before Password; write must keep this order or the two values swap on the
        // other side.
        Name = readString(ms);
        Password = readString(ms);
    }

    /**
     * Constructor.
     */
    public RequestLogin()
    {
        // Name and Password stay null until set, and write hands them to writeString as they are.
        super((byte) -77);
    }

    /**
     * Writes this command a buffer.
     *
     * @param ms
     */
    @Override
    public void write(ByteBuffer ms)
    {
        writeString(ms, Name);
        writeString(ms, Password);
    }
}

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
     * @param input
     */
    protected RequestLogin(ByteBuffer input)
    {
        super(REQUEST_LOGIN);
        // Name is read before Password; write must keep this order or the two values swap on the
        // other side.
        Name = readString(input);
        Password = readString(input);
    }

    /**
     * Constructor.
     */
    public RequestLogin()
    {
        // Name and Password stay null until set, and write hands them to writeString as they are.
        super(REQUEST_LOGIN);
    }

    /**
     * Writes this command a buffer.
     *
     * @param output
     */
    @Override
    public void write(ByteBuffer output)
    {
        writeString(output, Name);
        writeString(output, Password);
    }
}

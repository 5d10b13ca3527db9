package mitetor.library;

import java.nio.ByteBuffer;

/**
 * Set the corp message of the day.
 *
 */
public class RequestCorpSetMotd extends Command 
{
	public final String MOTD;

	public RequestCorpSetMotd(String motd)
	{
		// Code -13; the message is the only payload, encoded with writeString.
		super((byte)-13);

		MOTD = motd;
	}

	protected RequestCorpSetMotd(ByteBuffer input)
	{
		super((byte)-13);

		MOTD = readString(input);
	}

	@Override
	public void write(ByteBuffer output)
	{
		writeString(output, MOTD);
	}
}

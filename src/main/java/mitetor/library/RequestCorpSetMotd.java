/*
 * Command carrying the corp message of the day as one string. That string is read and written
 * through the string helpers in matching order.
 */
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
		super(REQUEST_CORP_SET_MOTD);

		MOTD = motd;
	}

	protected RequestCorpSetMotd(ByteBuffer input)
	{
		super(REQUEST_CORP_SET_MOTD);

		MOTD = readString(input);
	}

	@Override
	public void write(ByteBuffer output)
	{
		writeString(output, MOTD);
	}
}

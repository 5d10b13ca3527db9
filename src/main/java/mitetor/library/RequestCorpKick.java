/*
 * Command carrying the name of a player to remove, sent through the readString and writeString
 * helpers.
 */
package mitetor.library;

import java.nio.ByteBuffer;

/**
 * Kick the named player out of your corp.
 *
 */
public class RequestCorpKick extends Command 
{
	public final String Name;

	public RequestCorpKick(String name)
	{
		super(REQUEST_CORP_KICK);

		Name = name;
	}

	protected RequestCorpKick(ByteBuffer input)
	{
		super(REQUEST_CORP_KICK);

		// Uses the same string format that write puts, so the name round-trips unchanged.
		Name = readString(input);
	}

	@Override
	public void write(ByteBuffer output)
	{
		writeString(output, Name);
	}
}

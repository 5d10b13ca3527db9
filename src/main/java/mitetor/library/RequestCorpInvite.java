/*
 * Command carrying the name of a player to invite, sent through the readString and writeString
 * helpers.
 */
package mitetor.library;

import java.nio.ByteBuffer;

/**
 * Invite the named player to join your corp.
 *
 */
public class RequestCorpInvite extends Command 
{
	public final String Name;

	public RequestCorpInvite(String name)
	{
		super(REQUEST_CORP_INVITE);

		Name = name;
	}

	protected RequestCorpInvite(ByteBuffer input)
	{
		super(REQUEST_CORP_INVITE);

		// Reads with the helper that write uses, so the name round-trips in one format.
		Name = readString(input);
	}

	@Override
	public void write(ByteBuffer output)
	{
		writeString(output, Name);
	}
}

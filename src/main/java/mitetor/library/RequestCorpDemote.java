package mitetor.library;

import java.nio.ByteBuffer;

/**
 * Change the rank of the named player in your corp.
 *
 */
public class RequestCorpDemote extends Command 
{
	public final String Name;

	public RequestCorpDemote(String name)
	{
		// Code -11; the player name is the only payload, encoded with writeString.
		super(REQUEST_CORP_DEMOTE);

		Name = name;
	}

	protected RequestCorpDemote(ByteBuffer input)
	{
		super(REQUEST_CORP_DEMOTE);

		Name = readString(input);
	}

	@Override
	public void write(ByteBuffer output)
	{
		writeString(output, Name);
	}
}

package mitetor.library;

import java.nio.ByteBuffer;

/**
 * Change the rank of the named player in your corp.
 *
 */
public class RequestCorpPromote extends Command 
{
	public final String Name;

	public RequestCorpPromote(String name)
	{
		// Code -12; the only payload is the player's name, written by writeString.
		super(REQUEST_CORP_PROMOTE);

		Name = name;
	}

	protected RequestCorpPromote(ByteBuffer input)
	{
		super(REQUEST_CORP_PROMOTE);

		Name = readString(input);
	}

	@Override
	public void write(ByteBuffer output)
	{
		writeString(output, Name);
	}
}

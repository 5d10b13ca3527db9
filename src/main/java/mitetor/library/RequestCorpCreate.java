/*
 * Command carrying a corporation name, encoded with the readString and writeString helpers so both
 * directions use one string format.
 */
package mitetor.library;

import java.nio.ByteBuffer;

public class RequestCorpCreate extends Command 
{
	public final String Name;

	public RequestCorpCreate(String name)
	{
		super(REQUEST_CORP_CREATE);

		Name = name;
	}

	protected RequestCorpCreate(ByteBuffer input)
	{
		super(REQUEST_CORP_CREATE);

		Name = readString(input);
	}

	@Override
	public void write(ByteBuffer output)
	{
		writeString(output, Name);
	}
}

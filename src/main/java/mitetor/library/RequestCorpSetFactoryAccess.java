package mitetor.library;

import java.nio.ByteBuffer;

public class RequestCorpSetFactoryAccess extends Command 
{

	public RequestCorpSetFactoryAccess()
	{
		// Code -20, no payload; nothing is read or written.
		super((byte)-20);
	}

	protected RequestCorpSetFactoryAccess(ByteBuffer input)
	{
		super((byte)-20);
	}

	@Override
	public void write(ByteBuffer output)
	{
		//Nothing.
	}
}

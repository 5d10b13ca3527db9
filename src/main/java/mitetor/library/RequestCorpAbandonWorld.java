package mitetor.library;

import java.nio.ByteBuffer;

public class RequestCorpAbandonWorld extends Command 
{

	public RequestCorpAbandonWorld()
	{
		// Code -21, no payload; the buffer constructor consumes no bytes.
		super((byte)-21);
	}

	protected RequestCorpAbandonWorld(ByteBuffer input)
	{
		super((byte)-21);
	}

	@Override
	public void write(ByteBuffer output)
	{
		//Nothing.
	}
}

package mitetor.library;

import java.nio.ByteBuffer;

public class RequestCorpLeave extends Command 
{

	public RequestCorpLeave()
	{
		// Code -27, no payload; nothing is read or written.
		super((byte)-27);
	}

	protected RequestCorpLeave(ByteBuffer input)
	{
		super((byte)-27);
	}

	@Override
	public void write(ByteBuffer output)
	{
		//Nothing.
	}
}

package mitetor.library;

import java.nio.ByteBuffer;

public class RequestCorpClaimWorld extends Command 
{

	public RequestCorpClaimWorld()
	{
		// Code -22, no payload; write and the buffer constructor touch no bytes.
		super((byte)-22);
	}

	protected RequestCorpClaimWorld(ByteBuffer input)
	{
		super((byte)-22);
	}

	@Override
	public void write(ByteBuffer output)
	{
		//Nothing.
	}
}

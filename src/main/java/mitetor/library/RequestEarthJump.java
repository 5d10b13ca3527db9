package mitetor.library;

import java.nio.ByteBuffer;

public class RequestEarthJump extends Command 
{
	public final boolean CorpHQ;
        
	public RequestEarthJump(boolean corpHQ)
	{
		super(REQUEST_EARTH_JUMP);

		CorpHQ = corpHQ;
	}
	protected RequestEarthJump(ByteBuffer input)
	{
		super(REQUEST_EARTH_JUMP);

		// Only Byte.MAX_VALUE reads as true; any other byte, including Byte.MIN_VALUE, is false.
		CorpHQ = (input.get() == Byte.MAX_VALUE);
	}
	@Override
	public void write(ByteBuffer output) 
	{
		output.put(CorpHQ ? Byte.MAX_VALUE : Byte.MIN_VALUE);
	}
}

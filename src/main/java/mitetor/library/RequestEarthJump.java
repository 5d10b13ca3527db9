package mitetor.library;

import java.nio.ByteBuffer;

public class RequestEarthJump extends Command 
{
	public final boolean CorpHQ;
        
	public RequestEarthJump(boolean corpHQ)
	{
		super((byte)-55);

		CorpHQ = corpHQ;
	}
	protected RequestEarthJump(ByteBuffer input)
	{
		super((byte)-55);

		// Only 0x7f reads as true; any other byte, including Byte.MIN_VALUE, is false.
		CorpHQ = (input.get() == (byte)0x7f);
	}
	@Override
	public void write(ByteBuffer output) 
	{
		output.put(CorpHQ == true ? (byte)0x7f : Byte.MIN_VALUE);
	}
}

package mitetor.library;

import java.nio.ByteBuffer;

public class RequestCancelTrade extends Command 
{
	public RequestCancelTrade()
	{
		// Code -39 with no payload; the buffer constructor reads nothing.
		super((byte)-39);
	}
	public RequestCancelTrade(ByteBuffer input)
	{
		super((byte)-39);
	}
	@Override
	public void write(ByteBuffer output) 
	{
		//Nothing.
	}
}

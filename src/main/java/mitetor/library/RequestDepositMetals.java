package mitetor.library;

import java.nio.ByteBuffer;

public class RequestDepositMetals extends Command 
{
	//Asks to deposit metals; carries no data.
	
	public RequestDepositMetals()
	{
		// Code -45; no bytes are read or written.
		super((byte)-45);
	}
	protected RequestDepositMetals(ByteBuffer input)
	{
		super((byte)-45);
	}
	@Override
	public void write(ByteBuffer output) 
	{
		//Nothing.
	}
}

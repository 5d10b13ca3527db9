package mitetor.library;

import java.nio.ByteBuffer;

public class RequestDepositMetals extends Command 
{
	//Asks to deposit metals; carries no data.
	
	public RequestDepositMetals()
	{
		// Code -45; no bytes are read or written.
		super(REQUEST_DEPOSIT_METALS);
	}
	protected RequestDepositMetals(ByteBuffer input)
	{
		super(REQUEST_DEPOSIT_METALS);
	}
	@Override
	public void write(ByteBuffer output) 
	{
		//Nothing.
	}
}

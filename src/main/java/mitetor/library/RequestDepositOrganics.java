package mitetor.library;

import java.nio.ByteBuffer;

public class RequestDepositOrganics extends Command 
{
	//Asks to deposit organics; carries no data.
	
	public RequestDepositOrganics()
	{
		// Code -46; no bytes are read or written.
		super(REQUEST_DEPOSIT_ORGANICS);
	}
	protected RequestDepositOrganics(ByteBuffer input)
	{
		super(REQUEST_DEPOSIT_ORGANICS);
	}
	@Override
	public void write(ByteBuffer output) 
	{
		//Nothing.
	}
}

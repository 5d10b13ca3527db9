package mitetor.library;

import java.nio.ByteBuffer;

public class RequestDepositRadioactives extends Command 
{
	//Asks to deposit radioactives; carries no data.
	
	public RequestDepositRadioactives()
	{
		// Code -44; no bytes are read or written for this request.
		super(REQUEST_DEPOSIT_RADIOACTIVES);
	}
	protected RequestDepositRadioactives(ByteBuffer input)
	{
		super(REQUEST_DEPOSIT_RADIOACTIVES);
	}
	@Override
	public void write(ByteBuffer output) 
	{
		//Nothing.
	}
}

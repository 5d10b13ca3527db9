package mitetor.library;

import java.nio.ByteBuffer;

public class RequestDepositRadioactives extends Command 
{
	//Asks to deposit radioactives; carries no data.
	
	public RequestDepositRadioactives()
	{
		// Code -44; no bytes are read or written for this request.
		super((byte)-44);
	}
	protected RequestDepositRadioactives(ByteBuffer input)
	{
		super((byte)-44);
	}
	@Override
	public void write(ByteBuffer output) 
	{
		//Nothing.
	}
}

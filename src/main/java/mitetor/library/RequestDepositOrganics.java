package mitetor.library;

import java.nio.ByteBuffer;

public class RequestDepositOrganics extends Command 
{
	//Asks to deposit organics; carries no data.
	
	public RequestDepositOrganics()
	{
		// Code -46; no bytes are read or written.
		super((byte)-46);
	}
	protected RequestDepositOrganics(ByteBuffer input)
	{
		super((byte)-46);
	}
	@Override
	public void write(ByteBuffer output) 
	{
		//Nothing.
	}
}

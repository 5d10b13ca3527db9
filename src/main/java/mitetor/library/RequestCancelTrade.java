/*
 * Command with no payload: write adds no bytes and the buffer constructor reads none.
 */
package mitetor.library;

import java.nio.ByteBuffer;

public class RequestCancelTrade extends Command 
{
	public RequestCancelTrade()
	{
		super(REQUEST_CANCEL_TRADE);
	}
	public RequestCancelTrade(ByteBuffer input)
	{
		super(REQUEST_CANCEL_TRADE);
	}
	@Override
	public void write(ByteBuffer output) 
	{
		//Nothing.
	}
}

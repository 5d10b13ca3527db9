/*
 * Command with no payload; write puts no bytes and the buffer constructor reads none.
 */
package mitetor.library;

import java.nio.ByteBuffer;

public class RequestCorpLeave extends Command 
{

	public RequestCorpLeave()
	{
		super(REQUEST_CORP_LEAVE);
	}

	protected RequestCorpLeave(ByteBuffer input)
	{
		super(REQUEST_CORP_LEAVE);
	}

	@Override
	public void write(ByteBuffer output)
	{
		//Nothing.
	}
}

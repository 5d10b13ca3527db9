/*
 * Command with no payload, so it carries no access setting; write and the buffer constructor leave
 * the buffer untouched.
 */
package mitetor.library;

import java.nio.ByteBuffer;

public class RequestCorpSetFactoryAccess extends Command 
{

	public RequestCorpSetFactoryAccess()
	{
		super(REQUEST_CORP_SET_FACTORY_ACCESS);
	}

	protected RequestCorpSetFactoryAccess(ByteBuffer input)
	{
		super(REQUEST_CORP_SET_FACTORY_ACCESS);
	}

	@Override
	public void write(ByteBuffer output)
	{
		//Nothing.
	}
}

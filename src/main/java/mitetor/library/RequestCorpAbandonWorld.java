/*
 * Command with no payload; the buffer constructor reads nothing and write puts nothing.
 */
package mitetor.library;

import java.nio.ByteBuffer;

public class RequestCorpAbandonWorld extends Command 
{

	public RequestCorpAbandonWorld()
	{
		super(REQUEST_CORP_ABANDON_WORLD);
	}

	protected RequestCorpAbandonWorld(ByteBuffer input)
	{
		super(REQUEST_CORP_ABANDON_WORLD);
	}

	@Override
	public void write(ByteBuffer output)
	{
		//Nothing.
	}
}

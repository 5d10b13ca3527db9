/*
 * Command with no payload; write adds no bytes and the buffer constructor consumes none.
 */
package mitetor.library;

import java.nio.ByteBuffer;

public class RequestCorpClaimWorld extends Command 
{

	public RequestCorpClaimWorld()
	{
		super(REQUEST_CORP_CLAIM_WORLD);
	}

	protected RequestCorpClaimWorld(ByteBuffer input)
	{
		super(REQUEST_CORP_CLAIM_WORLD);
	}

	@Override
	public void write(ByteBuffer output)
	{
		//Nothing.
	}
}

package mitetor.library;

import java.nio.ByteBuffer;

/**
 * Reject the corporation who has invited you.
 *
 */
public class RequestCorpRejectInvite extends Command 
{
	public RequestCorpRejectInvite()
	{
		// Code -18 with no payload; the buffer constructor reads no bytes.
		super(REQUEST_CORP_REJECT_INVITE);
	}

	protected RequestCorpRejectInvite(ByteBuffer input)
	{
		super(REQUEST_CORP_REJECT_INVITE);
	}

	@Override
	public void write(ByteBuffer output)
	{
		//Nothing.
	}
}

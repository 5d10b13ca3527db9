package mitetor.library;

import java.nio.ByteBuffer;

/**
 * Try to join the corp that has invited you.
 *
 */
public class RequestCorpAcceptInvite extends Command 
{
	public RequestCorpAcceptInvite()
	{
		// Code -19 with no payload, so the buffer constructor reads nothing.
		super(REQUEST_CORP_ACCEPT_INVITE);
	}

	protected RequestCorpAcceptInvite(ByteBuffer input)
	{
		super(REQUEST_CORP_ACCEPT_INVITE);
	}

	@Override
	public void write(ByteBuffer output)
	{
		//Nothing.
	}
}

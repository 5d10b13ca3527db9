/*
 * Command carrying credit and black dollar amounts as two ints, credits first. The buffer
 * constructor reads them in the order write puts them.
 */
package mitetor.library;

import java.nio.ByteBuffer;

/**
 * Put credits and/or black dollars into the corp.
 *
 */
public class RequestCorpDeposit extends Command 
{
	public final int Credits;
	public final int BlackDollars;

	public RequestCorpDeposit(int credits, int blackDollars)
	{
		super(REQUEST_CORP_DEPOSIT);

		Credits = credits;
		BlackDollars = blackDollars;
	}

	protected RequestCorpDeposit(ByteBuffer input)
	{
		super(REQUEST_CORP_DEPOSIT);

		// Credits come before black dollars, so swapping these reads would mix up the two amounts.
		Credits = input.getInt();
		BlackDollars = input.getInt();
	}

	@Override
	public void write(ByteBuffer output)
	{
		output.putInt(Credits);
		output.putInt(BlackDollars);
	}
}

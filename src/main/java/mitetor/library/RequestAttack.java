/*
 * Command carrying the id of one target entity, written and read as a single short.
 */
package mitetor.library;

import java.nio.ByteBuffer;

public class RequestAttack extends Command 
{
	public final short TargetID;

	public RequestAttack(short targetID)
	{
		super(REQUEST_ATTACK);

		TargetID = targetID;
	}

	protected RequestAttack(ByteBuffer input)
	{
		super(REQUEST_ATTACK);

		TargetID = input.getShort();
	}

	/**
	 * Puts only the id; the type code goes to super and is not put by this write.
	 */
	@Override
	public void write(ByteBuffer output) 
	{
		output.putShort(TargetID);
	}
}

/*
 * Command carrying the id of the entity to harvest as one short. The id is read and written at the
 * same place in the buffer.
 */
package mitetor.library;

import java.nio.ByteBuffer;

public class RequestHarvest extends Command 
{
	public final short TargetID;

	public RequestHarvest(short targetID) 
	{
		super(REQUEST_HARVEST);

		TargetID = targetID;
	}
	protected RequestHarvest(ByteBuffer input) 
	{
		super(REQUEST_HARVEST);

		TargetID = input.getShort();
	}
	@Override
	public void write(ByteBuffer output) 
	{
		output.putShort(TargetID);
	}
}

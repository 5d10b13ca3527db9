/*
 * Command asking for a corporation by id. Write and the buffer constructor handle that id as one
 * short.
 */
package mitetor.library;

import java.nio.ByteBuffer;

/**
 * Request info about a corporation.
 *
 */
public class RequestCorp extends Command 
{
	public final short ID;

	public RequestCorp(short id)
	{
		super(REQUEST_CORP);

		ID = id;
	}

	protected RequestCorp(ByteBuffer input)
	{
		super(REQUEST_CORP);

		ID = input.getShort();
	}

	@Override
	public void write(ByteBuffer output)
	{
		output.putShort(ID);
	}
}

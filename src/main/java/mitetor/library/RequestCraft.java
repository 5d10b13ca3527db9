/*
 * Command naming one craft item type as a byte. Unlike the other request fields here, Item is not
 * final.
 */
package mitetor.library;

import java.nio.ByteBuffer;

public class RequestCraft extends Command 
{
	public byte Item;

	public RequestCraft(byte craftItemType)
	{
		super(REQUEST_CRAFT);

		Item = craftItemType;
	}

	protected RequestCraft(ByteBuffer input)
	{
		super(REQUEST_CRAFT);

		Item = input.get();
	}

	@Override
	public void write(ByteBuffer output) 
	{
		output.put(Item);
	}
}

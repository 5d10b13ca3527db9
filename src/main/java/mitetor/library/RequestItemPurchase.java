/*
 * Command carrying one purchase code as a byte; the public constructor's parameter is named
 * serviceType but fills Item.
 */
package mitetor.library;

import java.nio.ByteBuffer;

public class RequestItemPurchase extends Command 
{
	public final byte Item;

	protected RequestItemPurchase(ByteBuffer input)
	{
		super(REQUEST_ITEM_PURCHASE);

		Item = input.get();
	}

	public RequestItemPurchase(byte serviceType)
	{
		super(REQUEST_ITEM_PURCHASE);

		Item = serviceType;
	}

	@Override
	public void write(ByteBuffer output)
	{
		output.put(Item);
	}
}

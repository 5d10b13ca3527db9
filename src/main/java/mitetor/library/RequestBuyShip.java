/*
 * Command naming a ship class to buy, carried as a single byte in both directions.
 */
package mitetor.library;

import java.nio.ByteBuffer;

public class RequestBuyShip extends Command 
{
	/**
	 * Inside this class the simple name ShipClass refers to this field.
	 */
	public final byte ShipClass;

	public RequestBuyShip(byte shipClass)
	{
		super(REQUEST_BUY_SHIP);

		ShipClass = shipClass;
	}
	protected RequestBuyShip(ByteBuffer input)
	{
		super(REQUEST_BUY_SHIP);

		ShipClass = input.get();
	}
	@Override
	public void write(ByteBuffer output) 
	{
		output.put(ShipClass);
	}
}

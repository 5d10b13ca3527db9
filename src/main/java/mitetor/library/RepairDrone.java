package mitetor.library;

import java.nio.ByteBuffer;

public class RepairDrone extends PlayerCombatEntity 
{
	public RepairDrone(short id, short playerID, short corpID)
	{
		// Entity type 15 must match the buffer constructor.
		super((byte)15, id, playerID, corpID);
		
		// Starts at full hull, twice the class 0 base.
		Hull = (short)getMaxHull();
	}	
	public RepairDrone(ByteBuffer input)
	{
		super((byte)15, input);
	}	
	@Override
	public void write(ByteBuffer output)
	{
		super.write(output);
	}
	@Override
	public String getName()
	{
		return "Repair Drone";
	}
	@Override
	public int getDamageMin()
	{
		// A quarter of class 0 base damage, rounded down by integer division.
		return ShipClass.getDamageBase((byte)0) / 4;
	}
	@Override
	public int getMaxHull()
	{
		return ShipClass.getHullBase((byte)0) * 2;
	}
	@Override
	public final int getAttackSpeedMilis()
	{
		return 20000;
	}
	@Override
	public final float getDamageReduction()
	{
		return 0.5f;
	}
}

package mitetor.library;

import java.nio.ByteBuffer;

public class RepairDrone extends PlayerCombatEntity 
{
	public RepairDrone(short id, short playerID, short corpID)
	{
		// Entity type 15 must match the buffer constructor.
		super(REPAIR_DRONE, id, playerID, corpID);
		
		// Starts at full hull, twice the Shuttle base.
		Hull = (short)getMaxHull();
	}	
	public RepairDrone(ByteBuffer input)
	{
		super(REPAIR_DRONE, input);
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
		// A quarter of Shuttle base damage, rounded down by integer division.
		return ShipClass.getDamageBase(ShipClass.Shuttle) / 4;
	}
	@Override
	public int getMaxHull()
	{
		return ShipClass.getHullBase(ShipClass.Shuttle) * 2;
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

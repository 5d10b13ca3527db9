/*
 * Maps each purchase code to a display name, a price and an info line through three parallel
 * switch statements. The codes run from 0 to 17 with no gaps, though the constants are not
 * declared in numeric order. Six codes, Fighter through JumpGate, take their name and info from
 * CraftItemType but keep their own prices here. An unknown code gets the text ERR BAD PURCHASE
 * TYPE from getName and getInfo, and a cost of Integer.MAX_VALUE from getCost.
 */
package mitetor.library;

public final class PurchaseItemType 
{
	/**
	 * Codes must stay unique, since two equal values would give duplicate case labels in the
	 * switches and fail to compile.
	 */
	public static final byte HullRepair = 0;
	public static final byte Fighter = 9;
	public static final byte RepairDrone = 10;
	public static final byte Mines = 11;
	public static final byte DefensePlatform = 12;
	public static final byte Intradictor = 13;
	public static final byte JumpGate = 14;

	public static final byte Insurance_Corvette = 1;
	public static final byte Insurance_Frigate = 2;
	public static final byte Insurance_Destroyer = 3;
	public static final byte Insurance_Cruiser = 4;
	public static final byte Insurance_Battleship = 5;
	public static final byte Hire_Pirate_Light = 6;
	public static final byte Hire_Pirate_Medium = 7;
	public static final byte Hire_Pirate_Heavy = 8;
	public static final byte HyperDrive = 16;
	public static final byte GenesisTorpedo = 17;
	
	/**
	 * This code, 15, fills the gap between JumpGate at 14 and HyperDrive at 16.
	 */
	public static final byte InvaderWyrd = 15;
	
	/**
	 * Equals the highest code, 17, so the range 0 to MAX covers every code defined here.
	 */
	public static final byte MAX = GenesisTorpedo;

	/**
	 * Returns a fixed label per code; the insurance codes 1 to 5 read Class E up to Class A Fleet
	 * Captain.
	 */
	public static final String getName(byte purchaseType)
	{
		String name;
		
		switch (purchaseType)
		{
			case HullRepair:
				name = "Full Hull Repair";
				break;
			case Insurance_Corvette:
				name = "Class E Fleet Captain";
				break;
			case Insurance_Frigate:
				name = "Class D Fleet Captain";
				break;
			case Insurance_Destroyer:
				name = "Class C Fleet Captain";
				break;
			case Insurance_Cruiser:
				name = "Class B Fleet Captain";
				break;
			case Insurance_Battleship:
				name = "Class A Fleet Captain";
				break;
			case Hire_Pirate_Light:
				name = "Light Pirate Raiders";
				break;
			case Hire_Pirate_Medium:
				name = "Medium Pirate Raiders";
				break;
			case Hire_Pirate_Heavy:
				name = "Heavy Pirate Raiders";
				break;
			// Each crafted item passes its matching CraftItemType constant, not purchaseType, so
			// the name is whatever CraftItemType gives for that item.
			case Fighter:
				name = CraftItemType.getName(CraftItemType.Fighter);
				break;
			case RepairDrone:
				name = CraftItemType.getName(CraftItemType.RepairDrone);
				break;
			case Mines:
				name = CraftItemType.getName(CraftItemType.Mines);
				break;
			case DefensePlatform:
				name = CraftItemType.getName(CraftItemType.DefensePlatform);
				break;
			case Intradictor:
				name = CraftItemType.getName(CraftItemType.Intradictor);
				break;
			case JumpGate:
				name = CraftItemType.getName(CraftItemType.JumpGate);
				break;
			case InvaderWyrd:
				name = "Invader Wyrd";
				break;
			case HyperDrive:
				name = "Hyper-Drive";
				break;
			case GenesisTorpedo:
				name = "Genesis Torpedo";
				break;
			// Reached by negative bytes and by any value above 17.
			default:
				name = "ERR BAD PURCHASE TYPE";
		}

		return name;
	}
	/**
	 * Returns a flat price per code; for example Insurance_Frigate gives 150 and GenesisTorpedo
	 * gives 1000.
	 */
	public static final int getCost(byte purchaseType)
	{
		int cost;
		
		switch (purchaseType)
		{
			case HullRepair:
				cost = 2;
			
				break;

			case Insurance_Corvette:
				cost = 50;
				break;

			case Insurance_Frigate:
				cost = 150;
				break;

			case Insurance_Destroyer:
				cost = 250;
				break;

			case Insurance_Cruiser:
				cost = 350;
				break;

			case Insurance_Battleship:
				cost = 450;
				break;

			case Hire_Pirate_Light:
				cost = 20;
				break;

			case Hire_Pirate_Medium:
				cost = 60;
				break;

			case Hire_Pirate_Heavy:
				cost = 120;
				break;

			// Fighter, RepairDrone and Mines share one case, so all three cost 10.
			case Fighter:
			case RepairDrone:
			case Mines:
				cost = 10;
				break;
			
			// DefensePlatform and Intradictor both cost 45 but keep separate cases.
			case DefensePlatform:
				cost = 45;
				break;

			case Intradictor:
				cost = 45;
				break;

			case JumpGate:
				cost = 75;
				break;

			case InvaderWyrd:
				cost = 100;
				break;

			case HyperDrive:
				cost = 8;
				break;

			case GenesisTorpedo:
				cost = 1000;
				break;
				
			// An unknown code costs Integer.MAX_VALUE, the largest int, rather than zero.
			default:
				cost = Integer.MAX_VALUE;
		}

		return cost;
	}
	/**
	 * Returns a one-line description per code; the six crafted items defer to
	 * CraftItemType.getInfo.
	 */
	public static final String getInfo(byte purchaseType)
	{
		String info;
		
		switch (purchaseType)
		{
			case HullRepair:
				info = "Instantly repair your hull to max!";
				break;

			case Insurance_Corvette:
				info = "Class E Fleet Captain - Always respawn with Corvette if killed!";
				break;

			case Insurance_Frigate:
				info = "Class D Fleet Captain - Always respawn with Frigate if killed!";
				break;

			case Insurance_Destroyer:
				info = "Class C Fleet Captain - Always respawn with Destroyer if killed!";
				break;

			case Insurance_Cruiser:
				info = "Class B Fleet Captain - Always respawn with Cruiser if killed!";
				break;

			case Insurance_Battleship:
				info = "Class A Fleet Captain - Always respawn with Battleship if killed!";
				break;

			case Hire_Pirate_Light:
				info = "Bribe a few pirates to raid a sector!";
				break;

			case Hire_Pirate_Medium:
				info = "Bribe a squad of pirates to raid a sector!";
				break;

			case Hire_Pirate_Heavy:
				info = "Bribe a fleet of pirates to raid a sector!";
				break;
				
			case Fighter:
				info = CraftItemType.getInfo(CraftItemType.Fighter);
				break;

			case RepairDrone:
				info = CraftItemType.getInfo(CraftItemType.RepairDrone);
				break;

			case Mines:
				info = CraftItemType.getInfo(CraftItemType.Mines);
				break;

			case DefensePlatform:
				info = CraftItemType.getInfo(CraftItemType.DefensePlatform);
				break;

			case Intradictor:
				info = CraftItemType.getInfo(CraftItemType.Intradictor);
				break;

			case JumpGate:
				info = CraftItemType.getInfo(CraftItemType.JumpGate);
				break;

			case InvaderWyrd:
				info = "Commission a unique Titan-Class ship!";
				break;

			case HyperDrive:
				info = "+1 hour of 50% jump time! Only used up while online.";
				break;

			case GenesisTorpedo:
				info = "Spawn a colonized Barren World in the current sector!";
				break;

			// Same fallback text as getName for codes outside 0 to 17.
			default:
				info = "ERR BAD PURCHASE TYPE";
		}

		return info;
	}
}

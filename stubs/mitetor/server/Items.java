// Part of the stand-in game server (see GameServer): the BlackDollar items, each at the cost that
// PurchaseItemType gives, with a plain effect of its kind.
package mitetor.server;

import mitetor.library.DefensePlatform;
import mitetor.library.Entity;
import mitetor.library.EventEntityUpdate;
import mitetor.library.Fighter;
import mitetor.library.Intradictor;
import mitetor.library.JumpGate;
import mitetor.library.Mines;
import mitetor.library.Pirate;
import mitetor.library.Planet;
import mitetor.library.PlanetClass;
import mitetor.library.PurchaseItemType;
import mitetor.library.RepairDrone;
import mitetor.library.Ship;
import mitetor.library.ShipClass;
import mitetor.library.UpdatePlayerLoad;

final class Items
{
	static Entity first(final GameServer.Place here, final byte type)
	{
		for (Entity e : here.Entities.values()) if (e.Type == type) return e;
		return null;
	}

	static void purchase(final GameServer server, final GameServer.Place here, final GameServer.Player me, final byte item)
	{
		final int cost = PurchaseItemType.getCost(item);
		final Ship ship = me.Ship;
		if (item < 0 || item > PurchaseItemType.MAX || me.BlackDollars < cost) return;
		Entity deployed = null;
		switch (item)
		{
		case PurchaseItemType.HullRepair:
			if (ship.Hull >= ship.getMaxHull() || me.RepairUntil > System.currentTimeMillis()) return;
			me.BlackDollars -= cost;
			ship.Hull = (short) ship.getMaxHull();
			Play.repaired(here, me, Ship.REPAIR_BD_COOLDOWN);
			return;
		case PurchaseItemType.Insurance_Corvette:
		case PurchaseItemType.Insurance_Frigate:
		case PurchaseItemType.Insurance_Destroyer:
		case PurchaseItemType.Insurance_Cruiser:
		case PurchaseItemType.Insurance_Battleship:
			me.InsuranceClass = item;
			break;
		case PurchaseItemType.HyperDrive:
			me.HyperDriveUntil = Math.max(me.HyperDriveUntil, System.currentTimeMillis()) + 3600000;
			break;
		case PurchaseItemType.Hire_Pirate_Light:
		case PurchaseItemType.Hire_Pirate_Medium:
		case PurchaseItemType.Hire_Pirate_Heavy:
			deployed = new Pirate(server.nextId(), (byte) (2 * (item - PurchaseItemType.Hire_Pirate_Light)));
			break;
		case PurchaseItemType.Fighter:
			deployed = new Fighter(server.nextId(), me.ID, ship.CorpID);
			break;
		case PurchaseItemType.RepairDrone:
			deployed = new RepairDrone(server.nextId(), me.ID, ship.CorpID);
			break;
		case PurchaseItemType.Mines:
			deployed = new Mines(server.nextId(), me.ID, ship.CorpID);
			break;
		case PurchaseItemType.DefensePlatform:
			deployed = new DefensePlatform(server.nextId(), me.ID, ship.CorpID);
			break;
		case PurchaseItemType.Intradictor:
			deployed = new Intradictor(server.nextId(), me.ID, ship.CorpID);
			break;
		case PurchaseItemType.JumpGate:
			deployed = new JumpGate(server.nextId());
			break;
		case PurchaseItemType.InvaderWyrd:
			ship.setShipClass(ShipClass.InvaderWyrd, false);
			break;
		case PurchaseItemType.GenesisTorpedo:
			if (first(here, Entity.PLANET) != null) return;
			final Planet planet = new Planet(server.nextId(), PlanetClass.Barren);
			planet.Hull = (short) (planet.getMaxHull() / 2);
			planet.CorpID = ship.CorpID;
			deployed = planet;
			break;
		}
		me.BlackDollars -= cost;
		if (deployed != null)
		{
			here.add(deployed);
			here.sendToPlayers(EventEntityUpdate.fill(deployed), null);
		}
		me.Client.send(UpdatePlayerLoad.fill(ship, me.InsuranceClass, (int) Math.max(0, me.HyperDriveUntil - System.currentTimeMillis())));
		Play.updated(here, me);
	}
}

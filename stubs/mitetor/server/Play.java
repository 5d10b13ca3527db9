// Part of the stand-in game server (see GameServer): the answers to a logged-in player's requests,
// each computed from the request and the server's state, with the library's own rules.
package mitetor.server;

import mitetor.library.Asteroid;
import mitetor.library.Cargo;
import mitetor.library.CombatEntity;
import mitetor.library.Command;
import mitetor.library.Entity;
import mitetor.library.EventEntityAttackEntity;
import mitetor.library.EventEntityDepart;
import mitetor.library.EventEntityDestroyed;
import mitetor.library.EventEntityUpdate;
import mitetor.library.EventHarvests;
import mitetor.library.EventTransfer;
import mitetor.library.Planet;
import mitetor.library.PlanetClass;
import mitetor.library.RequestAttack;
import mitetor.library.RequestBuyShip;
import mitetor.library.RequestCraft;
import mitetor.library.RequestEarthJump;
import mitetor.library.RequestHarvest;
import mitetor.library.RequestItemPurchase;
import mitetor.library.RequestJettison;
import mitetor.library.RequestMove;
import mitetor.library.RequestPlayer;
import mitetor.library.RequestScan;
import mitetor.library.RequestTradeResources;
import mitetor.library.RequestUpgradeShip;
import mitetor.library.SectorEcho;
import mitetor.library.Settings;
import mitetor.library.Ship;
import mitetor.library.ShipClass;
import mitetor.library.StarPort;
import mitetor.library.UpdatePlayer;
import mitetor.library.UpdatePlayerCooldowns;
import mitetor.library.UpdatePlayerCredits;
import mitetor.library.UpdateSectorEcho;

final class Play
{
	static void process(final GameServer server, final GameServer.Player me, final Command command)
	{
		final GameServer.Place here = server.getPlace(me.X, me.Y);
		final Ship ship = me.Ship;
		switch (command.Type)
		{
		case Command.REQUEST_PLAYER:
			final GameServer.Player asked = Social.player(server, ((RequestPlayer) command).ID);
			if (asked != null)
			{
				me.Client.send(UpdatePlayer.fill(asked.Name, asked.ID));
				me.Client.send(GameServer.status(asked));
			}
			break;
		case Command.REQUEST_MOVE:
			final byte direction = ((RequestMove) command).Direction;
			final GameServer.Place to = server.getPlace(here, direction);
			if (to != null) moveTo(here, to, me, direction);
			break;
		case Command.REQUEST_SCAN:
			final RequestScan scan = (RequestScan) command;
			final GameServer.Place place = server.getPlace(scan.X, scan.Y);
			if (place != null && me.Credits >= Settings.ScanCost)
			{
				final SectorEcho echo = new SectorEcho(place.X, place.Y);
				echo.LinkConfig = place.getLinks();
				echo.set(place.Entities.values());
				me.Credits -= Settings.ScanCost;
				me.Client.send(UpdateSectorEcho.fill(echo));
				me.Client.send(UpdatePlayerCredits.fill(me.Credits, me.BlackDollars));
			}
			break;
		case Command.REQUEST_ATTACK:
			final Entity target = here.Entities.get(((RequestAttack) command).TargetID);
			if (target instanceof CombatEntity && ((CombatEntity) target).Hull > 0)
			{
				final CombatEntity victim = (CombatEntity) target;
				final short damage = (short) Math.min(ship.getDamageMin(), victim.Hull);
				victim.Hull -= damage;
				here.sendToPlayers(EventEntityAttackEntity.fill(ship.ID, victim.ID, damage), null);
				if (victim.Hull > 0 || victim instanceof Planet) here.sendToPlayers(EventEntityUpdate.fill(victim), null);
				else remove(here, victim, true);
			}
			break;
		case Command.REQUEST_HARVEST:
			harvest(here, me, here.Entities.get(((RequestHarvest) command).TargetID));
			break;
		case Command.REQUEST_REPAIR:
			final int repair = Math.min(ship.getMaxHull() - ship.Hull, me.Credits);
			if (Items.first(here, Entity.STARPORT) != null && repair > 0 && me.RepairUntil <= System.currentTimeMillis())
			{
				ship.Hull += repair;
				me.Credits -= repair;
				repaired(here, me, Ship.REPAIR_STARPORT_COOLDOWN);
			}
			break;
		case Command.REQUEST_CRAFT:
			if (((RequestCraft) command).Item == 0 && ship.Metals > 0 && ship.Hull < ship.getMaxHull() && me.RepairUntil <= System.currentTimeMillis())
			{
				ship.Metals--;
				ship.Hull = (short) Math.min(ship.getMaxHull(), ship.Hull + 100);
				repaired(here, me, Ship.REPAIR_METAL_COOLDOWN);
			}
			break;
		case Command.REQUEST_ITEM_PURCHASE:
			Items.purchase(server, here, me, ((RequestItemPurchase) command).Item);
			break;
		case Command.REQUEST_TRADE_RESOURCES:
			final RequestTradeResources trade = (RequestTradeResources) command;
			final StarPort port = (StarPort) Items.first(here, Entity.STARPORT);
			if (port == null) break;
			trade.clamp(port, ship);
			final int total = port.getPurchaseValue(trade.SellRadioactives, trade.SellMetals, trade.SellOrganics)
					- port.getPrice(trade.BuyRadioactives, trade.BuyMetals, trade.BuyOrganics);
			if (trade.isValid(port, ship) && me.Credits + total >= 0)
			{
				port.Radioactives += trade.SellRadioactives - trade.BuyRadioactives;
				port.Metals += trade.SellMetals - trade.BuyMetals;
				port.Organics += trade.SellOrganics - trade.BuyOrganics;
				ship.Radioactives += trade.BuyRadioactives - trade.SellRadioactives;
				ship.Metals += trade.BuyMetals - trade.SellMetals;
				ship.Organics += trade.BuyOrganics - trade.SellOrganics;
				me.Credits += total;
				here.sendToPlayers(EventEntityUpdate.fill(port), null);
				updated(here, me);
			}
			break;
		case Command.REQUEST_TAKE_COLONISTS:
		case Command.REQUEST_LEAVE_COLONISTS:
		case Command.REQUEST_DEPOSIT_ORGANICS:
		case Command.REQUEST_DEPOSIT_METALS:
		case Command.REQUEST_DEPOSIT_RADIOACTIVES:
			final Planet planet = (Planet) Items.first(here, Entity.PLANET);
			if (planet != null) colonize(server, here, me, planet, command.Type);
			break;
		case Command.REQUEST_BUY_SHIP:
			final byte shipClass = ((RequestBuyShip) command).ShipClass;
			if (Items.first(here, Entity.PLANET) != null && me.Credits >= ShipClass.getCost(shipClass) && shipClass != ship.Class)
			{
				me.Credits -= ShipClass.getCost(shipClass);
				ship.setShipClass(shipClass, false);
				updated(here, me);
			}
			break;
		case Command.REQUEST_UPGRADE_SHIP:
			final RequestUpgradeShip upgrade = (RequestUpgradeShip) command;
			if (me.Credits >= Settings.UpgradeCost && upgrade.Hull >= 0 && upgrade.Damage >= 0 && upgrade.Storage >= 0
					&& upgrade.Hull + upgrade.Damage + upgrade.Storage <= ShipClass.getUpgradeCount(ship.Class))
			{
				ship.UpgradeHull = upgrade.Hull;
				ship.UpgradeDamage = upgrade.Damage;
				ship.UpgradeStorage = upgrade.Storage;
				ship.clampStats();
				me.Credits -= Settings.UpgradeCost;
				updated(here, me);
			}
			break;
		case Command.REQUEST_EARTH_JUMP:
			final boolean hq = ((RequestEarthJump) command).CorpHQ;
			final GameServer.Place destination = hq ? Corps.headquarters(server, me) : server.getPlace(Settings.SolX, Settings.SolY);
			final int cost = hq ? Settings.CorpHQJumpBDCost : Settings.EarthJumpBDCost;
			if (destination != null && destination != here && me.BlackDollars >= cost)
			{
				me.BlackDollars -= cost;
				server.jump(me, destination);
				me.Client.send(UpdatePlayerCredits.fill(me.Credits, me.BlackDollars));
			}
			break;
		case Command.REQUEST_JETTISON:
			final RequestJettison jettison = (RequestJettison) command;
			final Cargo cargo = new Cargo(server.nextId());
			cargo.Radioactives = (byte) Math.max(0, Math.min(jettison.Radioactives, ship.Radioactives));
			cargo.Metals = (byte) Math.max(0, Math.min(jettison.Metals, ship.Metals));
			cargo.Organics = (byte) Math.max(0, Math.min(jettison.Organics, ship.Organics));
			cargo.Credits = Math.max(0, Math.min(jettison.Credits, me.Credits));
			cargo.BlackDollars = Math.max(0, Math.min(jettison.BlackDollars, me.BlackDollars));
			cargo.PlayerID = me.ID;
			ship.Radioactives -= cargo.Radioactives;
			ship.Metals -= cargo.Metals;
			ship.Organics -= cargo.Organics;
			me.Credits -= cargo.Credits;
			me.BlackDollars -= cargo.BlackDollars;
			here.add(cargo);
			here.sendToPlayers(EventTransfer.fill(ship.ID, Short.MIN_VALUE, cargo.Radioactives, cargo.Metals, cargo.Organics, 0, cargo.Credits, cargo.BlackDollars), null);
			here.sendToPlayers(EventEntityUpdate.fill(cargo), null);
			updated(here, me);
			break;
		default:
			Social.process(server, me, command);
			break;
		}
	}

	/** The ship's new state to its sector, and the player's credits to the player. */
	static void updated(final GameServer.Place here, final GameServer.Player me)
	{
		here.sendToPlayers(EventEntityUpdate.fill(me.Ship), null);
		me.Client.send(UpdatePlayerCredits.fill(me.Credits, me.BlackDollars));
	}

	/** After a repair: the ship, the credits and the repair cooldown. */
	static void repaired(final GameServer.Place here, final GameServer.Player me, final int cooldown)
	{
		me.RepairUntil = System.currentTimeMillis() + cooldown;
		me.Ship.RepairCooldown_Mili = cooldown;
		updated(here, me);
		me.Client.send(UpdatePlayerCooldowns.fill(me.Ship));
	}

	static void remove(final GameServer.Place here, final Entity entity, final boolean killed)
	{
		here.Entities.remove(entity.ID);
		here.sendToPlayers(EventEntityDestroyed.fill(entity.ID, killed), null);
	}

	/** An asteroid yields up to 5 of its resource; a cargo container gives what fits. */
	static void harvest(final GameServer.Place here, final GameServer.Player me, final Entity target)
	{
		final Ship ship = me.Ship;
		int r = 0, m = 0, o = 0, credits = 0, blackDollars = 0;
		boolean emptied = false;
		if (target instanceof Asteroid && !((Asteroid) target).Depleted)
		{
			final int amount = Math.min(5, ship.getAvailableStorage());
			switch (((Asteroid) target).Class)
			{
			case 2: r = amount; break;
			case 3: o = amount; break;
			default: m = amount; break;
			}
		}
		else if (target instanceof Cargo)
		{
			final Cargo cargo = (Cargo) target;
			r = Math.min(cargo.Radioactives, ship.getAvailableStorage());
			m = Math.min(cargo.Metals, ship.getAvailableStorage() - r);
			o = Math.min(cargo.Organics, ship.getAvailableStorage() - r - m);
			credits = cargo.Credits;
			blackDollars = cargo.BlackDollars;
			// What doesn't fit stays in the container.
			cargo.Radioactives -= r;
			cargo.Metals -= m;
			cargo.Organics -= o;
			cargo.Credits = cargo.BlackDollars = 0;
			emptied = cargo.Radioactives + cargo.Metals + cargo.Organics <= 0;
		}
		else return;
		if (r + m + o + credits + blackDollars <= 0) return;
		ship.Radioactives += r;
		ship.Metals += m;
		ship.Organics += o;
		me.Credits += credits;
		me.BlackDollars += blackDollars;
		here.sendToPlayers(EventHarvests.fill(ship.ID, target.ID, (byte) r, (byte) m, (byte) o, credits, blackDollars), null);
		if (emptied) remove(here, target, false);
		else here.sendToPlayers(EventEntityUpdate.fill(target), null);
		updated(here, me);
	}

	/** Colonists taken or left, and terraforming deposits: each unit adds the class's organic ratio in percent (metals double, radioactives triple). */
	static void colonize(final GameServer server, final GameServer.Place here, final GameServer.Player me, final Planet planet, final byte type)
	{
		final Ship ship = me.Ship;
		int deposit = 0;
		switch (type)
		{
		case Command.REQUEST_TAKE_COLONISTS:
			final int taken = planet.isEarth() ? ship.getMaxStorage() - ship.Colonists : Math.min(ship.getMaxStorage() - ship.Colonists, planet.Hull);
			if (taken <= 0) return;
			ship.Colonists += taken;
			if (!planet.isEarth()) planet.Hull -= taken;
			break;
		case Command.REQUEST_LEAVE_COLONISTS:
			if (ship.Colonists <= 0) return;
			planet.Hull = (short) (planet.isEarth() ? planet.Hull : Math.min(PlanetClass.getPopulationMax(planet.Class), planet.Hull + ship.Colonists));
			ship.Colonists = 0;
			break;
		case Command.REQUEST_DEPOSIT_ORGANICS:
			deposit = ship.Organics;
			ship.Organics = 0;
			break;
		case Command.REQUEST_DEPOSIT_METALS:
			deposit = ship.Metals * 2;
			ship.Metals = 0;
			break;
		default:
			deposit = ship.Radioactives * 3;
			ship.Radioactives = 0;
			break;
		}
		if (deposit > 0 && !planet.isEarth() && planet.Class < PlanetClass.Fertile)
		{
			planet.TerraformProgress += deposit * PlanetClass.getOrganicRatio(planet.Class);
			if (planet.TerraformProgress >= 100)
			{
				planet.TerraformProgress -= 100;
				planet.Class++;
			}
		}
		here.sendToPlayers(EventEntityUpdate.fill(planet), null);
		here.sendToPlayers(EventEntityUpdate.fill(ship), null);
		Corps.planetChanged(server, planet);
	}

	/** Moves the player's ship: the old sector sees it depart, the new one sees it arrive. */
	static void moveTo(final GameServer.Place from, final GameServer.Place to, final GameServer.Player me, final byte direction)
	{
		from.Entities.remove(me.Ship.ID);
		from.sendToPlayers(EventEntityDepart.fill(me.Ship.ID, direction), me);
		me.X = to.X;
		me.Y = to.Y;
		to.add(me.Ship);
		me.Client.send(to.fill());
		to.sendToPlayers(EventEntityUpdate.fill(me.Ship), me);
	}
}

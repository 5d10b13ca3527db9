/*
 * Tests the sector screen end to end against a game server running in the same process. Each test
 * creates an account, works the UI with clicks and holds, and then polls with runUntil until the
 * client's Game state, the shown text or the server's places match. Server entities are only
 * edited inside synchronized (Server) blocks. Some numbers rest on a fresh account: 30000 credits,
 * 100 BlackDollars and a start in the Earth sector, which is place 39 / 39.
 */
package mitetor.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;

import mitetor.library.Asteroid;
import mitetor.library.AsteroidClass;
import mitetor.library.Cargo;
import mitetor.library.EventHarvests;
import mitetor.library.Heteroclite;
import mitetor.library.Pirate;
import mitetor.library.Sector;
import mitetor.library.Planet;
import mitetor.library.PlanetClass;
import mitetor.library.RequestJettison;
import mitetor.library.RequestTradeResources;
import mitetor.library.ShipClass;
import mitetor.library.StarPort;
import mitetor.server.GameServer;

public class SectorTest extends GameTestBase
{
	/**
	 * Indexed by Heteroclite.Class, so class 0 is listed as "Drone" and class 3 as "Queen";
	 * heteroclite rows are found by these titles.
	 */
	private static final String[] HETEROCLITES = { "Drone", "Warrior", "Elite", "Queen" };

	private View hullOf(View row)
	{
		return row.findViewById(R.id.hull);
	}

	/**
	 * Climbs two parents from the radioactive price view to reach the StarPort's row, so it
	 * depends on that nesting depth in the row layout.
	 */
	private View portRow()
	{
		return (View) view(R.id.entitylist).findViewById(R.id.radioactive_price).getParent().getParent();
	}

	@Test
	public void theEntityListShowsEverythingInTheSector() throws Exception
	{
		createAccount();
		runUntil("Earth and the StarPort", () -> rowShown("Earth") && portRow().isShown());
		assertTrue(row(Me.Name).isShown());
		// A sector holding both a pirate and a heteroclite lets one jump check both kinds of row.
		final GameServer.Place place = findPlace(p -> has(p, Pirate.class) && has(p, Heteroclite.class));
		jumpTo(place);
		runUntil("the list", () -> {
			// Loops over an array copy of the server's entities taken once per poll, not over the
			// live map.
			for (Object e : place.Entities.values().toArray())
			{
				// Only pirates, heteroclites and asteroids get a title here; any other entity
				// gives null and is not checked.
				final String title = e instanceof Pirate ? ShipClass.getName(((Pirate) e).Class)
						: e instanceof Heteroclite ? HETEROCLITES[((Heteroclite) e).Class]
						: e instanceof Asteroid ? AsteroidClass.getName(((Asteroid) e).Class) : null;
				// A failing row lookup counts as "not shown yet", so the poll retries instead of
				// failing the test.
				try { if (title != null && !row(title).isShown()) return false; }
				catch (AssertionError missing) { return false; }
			}
			return true;
		});
		final Pirate pirate = (Pirate) entity(Pirate.class);
		// The hull column shows the pirate's Hull short as plain digits.
		assertEquals(Short.toString(pirate.Hull), text(hullOf(row(ShipClass.getName(pirate.Class)))));
		// Heteroclites show the fixed text "Heteroclite" in the corporation column.
		assertEquals("Heteroclite", text(row(HETEROCLITES[((Heteroclite) entity(Heteroclite.class)).Class]).findViewById(R.id.corporation)));

		// A crowded sector arrives in one frame of more than 4096 bytes.
		final GameServer.Place crowded = findPlace(p -> p != place);
		synchronized (Server)
		{
			// Adds 400 cargo containers with IDs -30000 up to -29601, so the second sector's frame
			// is large.
			for (int i = 0; i < 400; i++) crowded.add(new Cargo((short) (-30000 + i)));
		}
		jumpTo(crowded);
		// Passes only once the client holds as many entities as the server's place.
		runUntil("every container", () -> Game.State.getEntities().size() == crowded.Entities.size());
	}

	@Test
	public void anAttackRepeatsOnItsCooldownUntilThePirateIsDestroyed() throws Exception
	{
		createAccount();
		final GameServer.Place place = findPlace(p -> has(p, Pirate.class) && !has(p, Heteroclite.class));
		jumpTo(place);
		final Pirate pirate = (Pirate) entity(Pirate.class);
		synchronized (Server)
		{
			((Pirate) place.Entities.get(pirate.ID)).Hull = 40;
		}
		final View row = row(ShipClass.getName(pirate.Class));
		click(row);
		runUntil("the first hit", () -> text(hullOf(row)).equals("14"));
		// The status text doubles as the failure message.
		assertTrue(text(R.id.jumpstatus), text(R.id.jumpstatus).contains("Attacking"));
		runUntil("the second hit on the cooldown", () -> !Game.State.hasEntity(pirate.ID) && text(R.id.eventlog).contains("was destroyed!"));
		// The pirate must be gone on the server as well as in the client.
		assertFalse(place.Entities.containsKey(pirate.ID));
	}

	@Test
	public void combatIsRefusedInProtectedSectorsAndOnFriends() throws Exception
	{
		createAccount();
		// Earth's sector is protected, so attacking the colony there is refused.
		click(row("Earth"));
		click(R.id.colonybutton);
		click(view(R.id.colonylayout).findViewById(R.id.button_attack));
		runUntil("the refusal", () -> text(R.id.eventlog).contains("Combat not allowed here!"));
		// Short.MIN_VALUE is the "no target" value, so the refused attack left no target set.
		assertEquals(Short.MIN_VALUE, Game.AttackTargetID);

		// An own Defense Platform, bought with BlackDollars in a red sector, is a friendly target.
		jumpTo(findPlace(p -> Sector.getClassification(p.X, p.Y) == Sector.OUTER));
		Activity.Dialogs.togglePurchases();
		// Clicks the buy button of the thirteenth purchase row, so this depends on the order of
		// that list.
		click(((ViewGroup) view(R.id.purchaseitemlayout)).getChildAt(12).findViewById(R.id.buy_button));
		// The platform costs 45 BlackDollars: 100 at the start leaves 55.
		runUntil("the platform", () -> rowShown("Defense Platform") && Game.BlackDollars == 55);
		Activity.Dialogs.hideDialogs(null);
		// Clicking the player's own platform starts an attack, which is refused as friendly.
		click(row("Defense Platform"));
		runUntil("the refusal", () -> text(R.id.eventlog).contains("Cannot attack a friendly target!"));
	}

	@Test
	public void harvestingPicksUpCargoAndFillsTheStorage() throws Exception
	{
		createAccount();
		// Checks clamp on its own: a BlackDollars value of 50000 must come back as 40000.
		final RequestJettison blackDollars = new RequestJettison(0, 0, 0, 0, 40000);
		blackDollars.BlackDollars = 50000;
		blackDollars.clamp();
		assertEquals(40000, blackDollars.BlackDollars);
		// Jettisoned credits come back as a cargo container, which is picked up whole.
		click(row(Me.Name));
		click(R.id.button_jettison);
		// Holds the credit button until the transfer field shows an amount.
		hold(R.id.credit_up, () -> !text(R.id.credit_transfer).isEmpty());
		click(view(R.id.transactiondialog).findViewById(R.id.button_submit));
		// A credit layout in the entity list marks the container's row.
		runUntil("the container", () -> view(R.id.entitylist).findViewById(R.id.creditlayout) != null);
		// Credits are read before the pick-up, so the check can expect exactly the container's
		// amount to be added.
		final int credits = Game.Credits;
		final Cargo cargo = (Cargo) entity(Cargo.class);
		assertTrue(cargo.Credits > 0);
		click((View) view(R.id.entitylist).findViewById(R.id.creditlayout).getParent());
		runUntil("the pick-up", () -> !Game.State.hasEntity(cargo.ID) && Game.Credits == credits + cargo.Credits);

		final Asteroid asteroid = (Asteroid) entity(Asteroid.class);
		click(row(AsteroidClass.getName(asteroid.Class)));
		// One harvest puts 5 units into the hold.
		runUntil("the harvest", () -> Game.getMyShip().getUsedStorage() == 5 && text(R.id.eventlog).contains("harvests"));
		assertEquals(5, Me.Ship.getUsedStorage());
		Game.toggleHarvest(asteroid.ID);
		// Injects a harvest by ship -30000, which has no row in the list; the log must still
		// report the 7 Organics.
		Me.Client.send(EventHarvests.fill((short) -30000, asteroid.ID, (byte) 0, (byte) 0, (byte) 7, 0, 0));
		runUntil("an unseen ship's harvest", () -> text(R.id.eventlog).contains("7 Organics"));

		// A full hold refuses more, and so does a depleted asteroid.
		Game.getMyShip().Metals = 10;
		click(row(AsteroidClass.getName(asteroid.Class)));
		runUntil("the refusal", () -> text(R.id.eventlog).contains("Storage is at capacity!"));
		synchronized (Server)
		{
			((Asteroid) Server.getPlace(39, 39).Entities.get(asteroid.ID)).Depleted = true;
		}
		// Jumping into the same place again sends the sector afresh, so the client sees the
		// changed flag.
		Server.jump(Me, Server.getPlace(39, 39));
		runUntil("the depleted asteroid", () -> ((Asteroid) Game.State.getEntity(asteroid.ID)).Depleted);
		click(row(AsteroidClass.getName(asteroid.Class)));
		runUntil("the refusal", () -> text(R.id.eventlog).contains("Asteroid is depleted!"));
	}

	@Test
	public void repairsAtTheStarPortWithMetalAndWithBlackDollars() throws Exception
	{
		createAccount();
		// No polling is needed: an undamaged hull is refused right away in the client.
		click(R.id.repair_metal_button);
		assertTrue(text(R.id.eventlog).contains("Hull already repaired!"));

		damageMyShip(500);
		click(R.id.repair_starport_button);
		// After 500 damage, the StarPort repair brings the hull back to 725 for 225 of the 30000
		// credits.
		runUntil("the StarPort repair", () -> Game.getMyShip().Hull == 725 && Game.Credits == 30000 - 225);
		click(R.id.repair_bd_button);
		assertTrue(text(R.id.eventlog).contains("Hull already repaired!"));

		damageMyShip(500);
		click(R.id.repair_metal_button);
		// The StarPort repair has started the full-repair cooldown.
		assertTrue(text(R.id.eventlog).contains("Full Repair on cooldown!"));
		// Both the client's cooldown and the server's RepairUntil are cleared, so the next refusal
		// can only come from the Metal check.
		Game.RepairCooldown_Mili = 0;
		Me.RepairUntil = 0;
		click(R.id.repair_metal_button);
		assertTrue(text(R.id.eventlog).contains("Must have 1 Metal to repair!"));

		Game.RepairCooldown_Mili = 0;
		click(R.id.repair_bd_button);
		// The BlackDollar repair costs 2 (100 to 98) and starts the cooldown again.
		runUntil("the BlackDollar repair", () -> Game.getMyShip().Hull == 725 && Game.BlackDollars == 98);
		assertTrue(Game.RepairCooldown_Mili > 0);
	}

	@Test
	public void theStarPortBuysAndSellsAtItsOwnPrices() throws Exception
	{
		createAccount();
		final StarPort port = (StarPort) entity(StarPort.class);
		// The price for buying 3 metals is read before the trade changes the port's stock.
		final int price = port.getPrice(0, 3, 0);
		click(portRow());
		assertTrue(view(R.id.starportdialog).isShown());
		// In this dialog the "down" button raises the buy amount; it is held until 3 is shown.
		hold(R.id.metal_down, () -> text(R.id.metal_buy).equals("3"));
		click(view(R.id.starportdialog).findViewById(R.id.button_submit));
		runUntil("the purchase", () -> Game.getMyShip().Metals == 3 && Game.Credits == 30000 - price);
		// The client's copy of the port has 3 fewer metals.
		assertEquals(port.Metals - 3, ((StarPort) entity(StarPort.class)).Metals);

		final int value = ((StarPort) entity(StarPort.class)).getPurchaseValue(0, 3, 0);
		hold(R.id.metal_up, () -> text(R.id.metal_sell).equals("3"));
		click(view(R.id.starportdialog).findViewById(R.id.button_submit));
		// The credits after both trades are 30000 minus the price plus the sale value.
		runUntil("the sale", () -> Game.getMyShip().Metals == 0 && Game.Credits == 30000 - price + value);

		// A sell beyond the hold, with a buy beyond the free storage, is clamped to a valid trade.
		final RequestTradeResources trade = new RequestTradeResources();
		// The ship holds no radioactives to sell, and the buy is 3 more than the free storage;
		// clamp must turn this into a valid trade.
		trade.SellRadioactives = 5;
		trade.BuyMetals = (byte) (Game.getMyShip().getAvailableStorage() + 3);
		trade.clamp(port, Game.getMyShip());
		assertTrue(trade.isValid(port, Game.getMyShip()));
	}

	@Test
	public void thePlanetTakesAndLeavesColonistsTerraformsAndSellsShips() throws Exception
	{
		createAccount();
		click(row("Earth"));
		click(R.id.colonybutton);
		click(view(R.id.colonylayout).findViewById(R.id.button_take));
		// Taking colonists loads 10 onto the server's copy of the ship.
		runUntil("the colonists", () -> Me.Ship.Colonists == 10);
		click(view(R.id.colonylayout).findViewById(R.id.button_drop));
		// Dropping them must empty both the server's and the client's copy.
		runUntil("the colonists left", () -> Me.Ship.Colonists == 0 && Game.getMyShip().Colonists == 0);

		click(R.id.factorybutton);
		click(R.id.img_corvette);
		click(R.id.buybutton);
		// The Corvette's cost from ShipClass is the only charge against the 30000 credits.
		runUntil("the Corvette", () -> Game.getMyShip().Class == ShipClass.Corvette && Game.Credits == 30000 - ShipClass.getCost(ShipClass.Corvette));

		// Metals from the StarPort raise a far world's terraforming.
		Activity.Dialogs.hideDialogs(null);
		click(portRow());
		hold(R.id.metal_down, () -> !text(R.id.metal_buy).isEmpty());
		click(view(R.id.starportdialog).findViewById(R.id.button_submit));
		runUntil("the metals", () -> Game.getMyShip().Metals > 0);
		// Looks for a sector with a planet below class 8 to terraform.
		jumpTo(findPlace(p -> p.Entities.values().stream().anyMatch(e -> e instanceof Planet && ((Planet) e).Class < 8)));
		final Planet planet = (Planet) entity(Planet.class);
		click(row(planet.getName()));
		click(R.id.terraformingbutton);
		// Each metal adds twice the class's organic ratio, in percent.
		final float progress = Game.getMyShip().Metals * 2 * PlanetClass.getOrganicRatio(planet.Class);
		click(R.id.button_addmetals);
		// The expected text is the progress rounded by Utility.roundThreeDecimals, followed by "
		// %".
		runUntil("the terraforming", () -> Game.getMyShip().Metals == 0 && text(R.id.terraformpercent).equals(Utility.roundThreeDecimals(progress) + " %"));
	}
}

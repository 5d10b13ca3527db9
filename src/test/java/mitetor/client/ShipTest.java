/*
 * Tests the ship dialog: upgrades, the Earth jump, following another ship and the shuttle's ban on
 * PvP. Tests that need a second ship connect an OtherPlayer, and closeOther disconnects it after
 * each test, including one that fails.
 */
package mitetor.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

import mitetor.library.Pirate;
import mitetor.library.RequestMove;
import mitetor.library.Sector;

public class ShipTest extends GameTestBase
{
	private OtherPlayer _other;

	@After
	public void closeOther()
	{
		if (_other != null) _other.close();
	}

	@Test
	public void upgradesNeedAFriendlyPlanetAndEarthJumpGoesHome() throws Exception
	{
		createAccount();
		click(row(Me.Name));
		final String hull = text(R.id.status_hull_max);
		click(R.id.hull_up);
		// A hull upgrade costs 100 credits (30000 to 29900) and must change the shown maximum
		// hull.
		runUntil("the upgrade", () -> Me.Ship.UpgradeHull == 1 && Game.Credits == 29900 && !text(R.id.status_hull_max).equals(hull));

		// Picks an unprotected sector with no entity of Type 1, where upgrades are refused.
		jumpTo(findPlace(p -> Sector.getClassification(p.X, p.Y) != Sector.PROTECTED && !p.Entities.values().stream().anyMatch(e -> e.Type == 1)));
		click(R.id.damage_up);
		assertTrue(text(R.id.eventlog).contains("Requires nearby friendly planet!"));
		click(R.id.button_earthjump);
		// The Earth jump lands on place 39 / 39 and costs 2 BlackDollars.
		runUntil("Earth", () -> Game.MySector.X == 39 && Game.MySector.Y == 39 && Game.BlackDollars == 98);
		click(row(Me.Name));
		// The move cooldown is cleared so that the second request reaches the "Already at Earth!"
		// check.
		Game.MoveCooldown_Mili = 0;
		click(R.id.button_earthjump);
		assertTrue(text(R.id.eventlog).contains("Already at Earth!"));
	}

	@Test
	public void aFollowedShipIsFollowedOverItsJump() throws Exception
	{
		createAccount();
		_other = new OtherPlayer(newName());
		runUntil("the other ship", () -> rowShown(_other.Name));
		click(row(_other.Name));
		click(R.id.button_follow);
		assertEquals(_other.ShipID, Game.FollowShipID);
		_other.send(new RequestMove((byte) 3));
		// The other ship's move with direction 3 takes it to place 40 / 39, and the follow must
		// take this ship there too, on the client and on the server.
		runUntil("the follow", () -> Game.MySector.X == 40 && Game.MySector.Y == 39 && Me.X == 40);
	}

	@Test
	public void shuttlesMayNotEngageInPvp() throws Exception
	{
		createAccount();
		_other = new OtherPlayer(newName());
		final mitetor.server.GameServer.Place place = findPlace(p -> has(p, Pirate.class));
		// Both ships are moved into a sector with a pirate before the attack is tried.
		Server.jump(Server.getPlayer(_other.Name), place);
		jumpTo(place);
		runUntil("the other ship", () -> rowShown(_other.Name));
		click(row(_other.Name));
		click(view(R.id.shipdialog).findViewById(R.id.button_attack));
		runUntil("the refusal", () -> text(R.id.eventlog).contains("Shuttles may not engage in PvP!"));
		assertEquals(Short.MIN_VALUE, Game.AttackTargetID);
	}
}

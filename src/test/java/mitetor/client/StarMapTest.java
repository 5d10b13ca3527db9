/*
 * Tests the star map: taps plot or drop a course, Go makes the jump, zoom changes which sector a
 * tap hits, scout mode scans a far sector, and drawing goes on after the own ship is destroyed.
 * Most tests give the view a drawing surface and centre the map first, so that tap offsets count
 * from the own sector.
 */
package mitetor.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

import mitetor.library.EventEntityDestroyed;

public class StarMapTest extends GameTestBase
{
	private void center()
	{
		click(R.id.center);
		// The Center flag is cleared once the view has applied the centring.
		runUntil("the map centred", () -> !GameSurfaceView.Center);
	}

	@Test
	public void aTappedSectorIsPlottedDroppedAndTravelledWithGo() throws Exception
	{
		createAccount();
		giveSurface();
		center();
		assertEquals("Sector 40 / 40", text(R.id.sectorlocation));
		assertEquals("$30,000", text(R.id.status_credits));
		assertEquals("100", text(R.id.status_blackdollars));

		// A tap one sector to the east plots "Sector 41 / 40"; the same tap again drops it.
		tapMap(1, 0);
		runUntil("the course", () -> Game.Course.size() == 1 && text(R.id.jumpstatus).equals("1 Jump Plotted"));
		assertEquals("Sector 41 / 40", Game.Course.get(0).toString());
		tapMap(1, 0);
		runUntil("the course dropped", () -> Game.Course.isEmpty());

		tapMap(1, 0);
		runUntil("the course", () -> Game.Course.size() == 1);
		click(R.id.gotxta);
		runUntil("the jump", () -> text(R.id.sectorlocation).equals("Sector 41 / 40") && Game.Course.isEmpty());
		// Shown sectors are one-based: "Sector 41 / 40" is server column 40.
		assertEquals(40, Me.X);
		assertTrue(text(R.id.eventlog).contains("Arrived in Sector 41 / 40"));
		runUntil("the move cooldown on the HUD", () -> !text(R.id.gotxtb).isEmpty());
	}

	@Test
	public void theMapIsStillDrawnWhenTheOwnShipIsDestroyed() throws Exception
	{
		createAccount();
		giveSurface();
		// FPS becomes nonzero only after about a second of drawing with the ship.
		runUntil("a second of frames with the ship", () -> BasicGameThread.FPS > 0);
		final ByteArrayOutputStream errors = new ByteArrayOutputStream();
		final PrintStream err = System.err;
		// Captures standard error during the loss, and restores it in finally, to find any
		// "recycled bitmap" error from drawing.
		System.setErr(new PrintStream(errors, true));
		try
		{
			Me.Client.send(EventEntityDestroyed.fill(Me.Ship.ID, true));
			runUntil("the ship gone", () -> Game.getMyShip() == null);
			// Gives the drawing loop time to draw frames without the ship.
			Thread.sleep(500);
		}
		finally { System.setErr(err); }
		assertFalse(errors.toString(), errors.toString().contains("recycled bitmap"));
	}

	@Test
	public void zoomChangesWhatATapPicksAndCenterRestoresIt() throws Exception
	{
		createAccount();
		giveSurface();
		center();
		tapMap(0.6f, 0);
		runUntil("the course", () -> Game.Course.size() == 1);

		// After zooming in, the same 0.6 offset lands on the own sector, which clears the course.
		hold(R.id.zoomin, 1000);
		tapMap(0.6f, 0);
		runUntil("the course cleared by a tap on the own sector", () -> Game.Course.isEmpty());

		center();
		tapMap(0.6f, 0);
		runUntil("the course", () -> Game.Course.size() == 1);
		hold(R.id.zoomout, 500);
		center();
		// Centring undoes the zoom-out as well, so this tap hits the plotted sector again and
		// drops it.
		tapMap(0.6f, 0);
		runUntil("the course dropped", () -> Game.Course.isEmpty());
	}

	@Test
	public void scoutModeScansAFarSectorOntoTheMap() throws Exception
	{
		createAccount();
		giveSurface();
		center();
		// getSector(42, 39) is shown as "Sector 43 / 40", three sectors east and still unexplored.
		final ClientSector far = Game.getSector(42, 39);
		assertEquals(ClientSector.UNEXPLORED, far.Status);

		click(R.id.tab_scout);
		tapMap(3, 0);
		runUntil("the far sector picked", () -> GameSurfaceView.InfoSector == far && text(R.id.sectorlocation).equals("Sector 43 / 40"));
		click(R.id.sectorscanbutton);
		// The scan costs 100 credits and fills in the sector's asteroid.
		runUntil("the echo", () -> far.AsteroidA != null && text(R.id.status_credits).equals("$29,900"));
		runUntil("the echo in the list", () -> rowShown("Asteroid"));
		assertTrue(text(R.id.eventlog).contains("Scanning Sector 43 / 40"));

		// Scanning the own sector is refused.
		tapMap(0, 0);
		runUntil("the own sector picked", () -> text(R.id.sectorlocation).equals("Sector 40 / 40"));
		click(R.id.sectorscanbutton);
		assertTrue(text(R.id.eventlog).contains("You're in that sector!"));
	}
}

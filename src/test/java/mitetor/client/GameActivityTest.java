/*
 * Checks the activity's first screens. The first test covers the start-up state on the splash. The
 * second covers leaving the splash by a tap for the connected main menu and the server's message
 * of the day. The third covers the answer a BlackDollar purchase gets once logged in.
 */
package mitetor.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;

public class GameActivityTest extends GameTestBase
{
	@Test
	public void startsOnTheSplashWithEveryManagerBuilt() throws Exception
	{
		start();
		assertEquals(GameActivity.SPLASH, GameActivity.Mode);
		assertNotNull(Activity.Dialogs.MainMenu);
		assertNotNull(Activity.UI);
		assertNotNull(Activity.EventLog);
		assertNotNull(Activity.EntityList);
		assertNotNull(Activity.Images);
		// The wait drives the looper until the main menu layout is gone, and only then is the game
		// layout checked as not shown.
		runUntil("an update", () -> view(R.id.mainmenulayout).getVisibility() == View.GONE);
		assertFalse(view(R.id.gamelayout).isShown());
		assertTrue(text(R.id.version).startsWith("Client v"));
	}

	@Test
	public void aTapLeavesTheSplashForTheMainMenuWithTheMotd() throws Exception
	{
		toMainMenu();
		assertEquals(GameActivity.MAIN_MENU, GameActivity.Mode);
		runUntil("the MOTD", () -> text(R.id.motd).contains(Server.Motd));
	}

	@Test
	public void buyingBlackDollarsMeetsTheUnpaidBillingStandIn() throws Exception
	{
		createAccount();
		Activity.Dialogs.togglePurchases();
		click(R.id.buy_blackdollars_10);
		// The purchase button's answer is written to the event log on a later pass of the looper,
		// so it is polled for rather than asserted at once.
		runUntil("the billing notice", () -> text(R.id.eventlog).contains("Billing is NOT supported"));
	}
}

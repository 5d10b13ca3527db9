/*
 * Checks that the back button first closes an open dialog, then leaves the info mode, and only
 * then opens settings. Also checks that pausing ends the session on the server, while the ignore
 * list survives a restart.
 */
package mitetor.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import org.junit.Test;

public class LifecycleTest extends GameTestBase
{
	@Test
	public void backHidesDialogsAndInfoModeBeforeItTogglesSettings() throws Exception
	{
		createAccount();
		click(R.id.tab_chat);
		assertTrue(view(R.id.chatdialog).isShown());
		// One back press closes the chat dialog without opening settings.
		Activity.onBackPressed();
		assertFalse(view(R.id.chatdialog).isShown());
		assertFalse(view(R.id.settingsdialog).isShown());

		click(R.id.tab_scout);
		assertTrue(GameSurfaceView.InfoMode);
		Activity.onBackPressed();
		assertFalse(GameSurfaceView.InfoMode);
		assertFalse(view(R.id.settingsdialog).isShown());

		// With nothing left to close, back opens the settings dialog.
		Activity.onBackPressed();
		assertTrue(view(R.id.settingsdialog).isShown());
	}

	@Test
	public void pauseClosesTheSessionAndANewStartRestoresTheIgnoreList() throws Exception
	{
		final String name = createAccount();
		click(R.id.tab_chat);
		click(R.id.button_ignore);
		enterText("Bob");
		// The ignore list keeps names upper-cased, so "Bob" is stored as "BOB".
		assertTrue(GameSettings.Ignore.contains("BOB"));

		Controller.pause();
		// LastExitDefend is null while the player is in play. The wait ends when the server
		// records the exit, and FALSE is expected after a pause.
		runUntil("the player offline", () -> Server.getPlayer(name).LastExitDefend != null);
		assertEquals(Boolean.FALSE, Server.getPlayer(name).LastExitDefend);
		assertEquals("Disconnected", Game.Network.Status);

		stop();
		// Clearing the list in memory means the check after start proves the list was read from
		// storage.
		GameSettings.Ignore.clear();
		start();
		assertTrue(GameSettings.Ignore.contains("BOB"));
	}
}

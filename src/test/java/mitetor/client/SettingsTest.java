/*
 * Tests the settings dialog, how its choices are written to files and read back, how missing or
 * malformed files are handled, and the page and exit buttons. The persistence test stops the
 * activity, overwrites the in-memory settings and starts again, so only what was read from the
 * files can produce the expected values.
 */
package mitetor.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class SettingsTest extends GameTestBase
{
	private String label(int id)
	{
		return text(view(R.id.settingsdialog).findViewById(id));
	}

	@Test
	public void menuAndBackKeysToggleSettingsWhoseChoicesAreSavedAndReadBack() throws Exception
	{
		start();
		// Each call toggles the dialog: the first opens it and the second closes it; the back key
		// opens it again.
		Activity.onPrepareOptionsMenu(null);
		assertTrue(view(R.id.settingsdialog).isShown());
		Activity.onPrepareOptionsMenu(null);
		assertFalse(view(R.id.settingsdialog).isShown());
		Activity.onBackPressed();
		assertTrue(view(R.id.settingsdialog).isShown());

		// Each click flips one setting to OFF, and the background moves on to 3.
		click(R.id.button_music);
		click(R.id.button_sound);
		click(R.id.button_visuals);
		click(R.id.button_chatfilter);
		click(R.id.button_background);
		assertEquals("Music: OFF", label(R.id.button_music));
		assertEquals("Sound: OFF", label(R.id.button_sound));
		assertEquals("Visuals: OFF", label(R.id.button_visuals));
		assertEquals("Chat: OFF", label(R.id.button_chatfilter));
		assertEquals("Background 3", label(R.id.button_background));
		// Debug is switched on and back off before the restart.
		click(R.id.button_troubleshoot);
		assertEquals("Debug: ON", label(R.id.button_troubleshoot));
		click(R.id.button_troubleshoot);

		// A new start reads every choice back from its file.
		stop();
		// Sets the opposite of every saved choice in memory, so the asserts after start prove that
		// the file was read.
		GameSettings.Music = GameSettings.Sound = GameSettings.Visuals = true;
		GameSettings.ChatFilter = 1;
		GameSurfaceView.BackgroundImg = 2;
		start();
		assertFalse(GameSettings.Music || GameSettings.Sound || GameSettings.Visuals);
		assertEquals(0, GameSettings.ChatFilter);
		assertEquals(3, GameSurfaceView.BackgroundImg);
	}

	@Test
	public void aMissingOrCorruptFileLeavesTheDefaults() throws Exception
	{
		final Context files = RuntimeEnvironment.getApplication();
		// Writes contents too short or malformed to be parsed as the jumps and settings files.
		try (FileOutputStream out = files.openFileOutput(GameSettings.JumpsFile, 0)) { out.write(new byte[] { 0, 0 }); }
		try (FileOutputStream out = files.openFileOutput(GameSettings.SettingsFile, 0)) { out.write(new byte[] { 3, 'C', 'O', 'N' }); }
		// As in a new process: nothing but the files is known.
		GameSettings.JumpPoints.clear();
		GameSettings.LastPassword = null;
		GameSettings.Music = true;
		start();
		// Failing to read the jumps file leaves the single default point "Earth (40 / 40)".
		assertEquals(1, GameSettings.JumpPoints.size());
		assertEquals("Earth (40 / 40)", GameSettings.JumpPoints.get(0).toString());
		assertEquals("", GameSettings.LastAccount);
		assertEquals("", GameSettings.LastPassword);
		// Music stays at the true set above, so the malformed settings file changed nothing.
		assertTrue(GameSettings.Music);

		// A file that can't be written says so.
		files.getFileStreamPath("blocked").mkdirs();
		try
		{
			Utility.write(files, ByteBuffer.allocate(1), "blocked");
			fail("written");
		}
		catch (IOException expected) { }
	}

	@Test
	public void pageButtonsOpenTheirPageAndCloseTheGame() throws Exception
	{
		start();
		// The back key opens the settings dialog, where the forums button sits.
		Activity.onBackPressed();
		click(R.id.button_forums);
		final Intent intent = shadowOf(Activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// Opening the page also finishes the activity.
		assertTrue(Activity.isFinishing());
	}

	@Test
	public void exitDefendAndExitStealthTellTheServerWhich() throws Exception
	{
		// Runs once per exit button, each time with a fresh account, and stops the activity at the
		// end of each pass.
		for (final boolean defend : new boolean[] { true, false })
		{
			final String name = createAccount();
			Activity.onBackPressed();
			click(R.id.button_credits);
			assertTrue(text(R.id.eventlog).contains("MiteTor Client v1.44"));
			click(defend ? R.id.exit_defend : R.id.exit_stealth);
			assertTrue(Activity.isFinishing());
			// LastExitDefend stays null until the server records the exit, then holds which button
			// was used.
			runUntil("the player offline", () -> Server.getPlayer(name).LastExitDefend != null);
			assertEquals(defend, Server.getPlayer(name).LastExitDefend);
			stop();
		}
	}
}

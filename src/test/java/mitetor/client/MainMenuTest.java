/*
 * Checks the two menu buttons that finish the activity. The tutorial starts a view intent with a
 * data URI, and exit sets the CLOSE mode and disconnects.
 */
package mitetor.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;

public class MainMenuTest extends GameTestBase
{
	@Test
	public void tutorialOpensTheGuidePageAndClosesTheGame() throws Exception
	{
		toMainMenu();
		click(R.id.button_tutorial);
		// Robolectric records started intents instead of launching them, so the next one is read
		// back here.
		final Intent intent = shadowOf(Activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertTrue(intent.getData() != null);
		assertTrue(Activity.isFinishing());
	}

	@Test
	public void exitClosesTheActivityAndTheSession() throws Exception
	{
		toMainMenu();
		click(R.id.button_exit);
		assertEquals(GameActivity.CLOSE, GameActivity.Mode);
		assertTrue(Activity.isFinishing());
		assertEquals("Disconnected", Game.Network.Status);
	}
}

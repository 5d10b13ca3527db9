package mitetor.client;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import mitetor.server.GameServer;

/**
 * Runs the real activity with the real layout against the stand-in server, which every test
 * shares. The activity's update loop and the network thread run in real time.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class GameTestBase
{
	protected static GameServer Server;
	private static int _accounts;

	protected ActivityController<GameActivity> Controller;
	protected GameActivity Activity;

	protected static GameServer server() throws Exception
	{
		if (Server == null)
		{
			Server = new GameServer(0);
			System.setProperty("mitetor.web", Server.getWebFolder());
		}
		return Server;
	}

	protected GameActivity start() throws Exception
	{
		server();
		Controller = Robolectric.buildActivity(GameActivity.class).setup();
		Activity = Controller.get();
		return Activity;
	}

	@After
	public void stop()
	{
		// An activity that finished itself may refuse the later steps.
		try { if (Controller != null) Controller.pause().stop().destroy(); }
		catch (IllegalStateException ex) { }
		Controller = null;
	}

	/** Drives the main looper in real time until the condition holds, or fails after 15 s. */
	protected void runUntil(String what, BooleanSupplier condition)
	{
		final long end = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean())
		{
			assertTrue("timed out waiting for " + what + " (mode " + GameActivity.Mode + ", status " + Game.Network.Status + ", key " + (Game.Network.Key != null) + ", menu shown " + view(R.id.mainmenulayout).isShown() + ", status text " + text(view(R.id.mainmenulayout).findViewById(R.id.status)) + ")", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			try { Thread.sleep(20); } catch (InterruptedException e) { }
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected View view(int id)
	{
		return Activity.findViewById(id);
	}

	protected String text(View view)
	{
		return ((TextView) view).getText().toString();
	}

	protected String text(int id)
	{
		return text(view(id));
	}

	protected void click(View view)
	{
		assertTrue("not shown: " + view, view.isShown());
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected void click(int id)
	{
		click(view(id));
	}

	/** A short tap at the given screen point. */
	protected void tap(View view, float x, float y)
	{
		final long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
	}

	/** Starts the activity and leaves the splash for the connected main menu. */
	protected void toMainMenu() throws Exception
	{
		start();
		tap(view(R.id.mainmenulayout).getRootView(), 10, 10);
		runUntil("the connected main menu", () -> view(R.id.mainmenulayout).isShown() && "Connected!".equals(text(view(R.id.mainmenulayout).findViewById(R.id.status))) && Game.Network.Key != null);
	}

	protected static String newName()
	{
		return "Pilot" + (char) ('A' + _accounts / 26) + (char) ('A' + _accounts++ % 26);
	}

	/** Creates a new account through the main menu, which logs straight in to the game screen. */
	protected String createAccount() throws Exception
	{
		toMainMenu();
		final String name = newName();
		click(R.id.button_newaccount);
		final View panel = view(R.id.newaccountdialog);
		((TextView) panel.findViewById(R.id.newaccountname)).setText(name);
		((TextView) panel.findViewById(R.id.newaccountpassword1)).setText("secret1");
		((TextView) panel.findViewById(R.id.newaccountpassword2)).setText("secret1");
		click(panel.findViewById(R.id.button_submit));
		runUntil("the game screen", () -> GameActivity.Mode == GameActivity.GAME && view(R.id.gamelayout).isShown());
		return name;
	}
}

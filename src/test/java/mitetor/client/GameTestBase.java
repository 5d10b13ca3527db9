package mitetor.client;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import mitetor.library.Entity;
import mitetor.server.GameServer;

/**
 * Runs the real activity with the real layout against the stand-in server, which every test
 * shares. The activity's update loop and the network thread run in real time.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class GameTestBase
{
	protected static GameServer Server;
	private static int _accounts;

	protected ActivityController<GameActivity> Controller;
	protected GameServer.Player Me;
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

	/** As in a new process: the settings are those of the code until the files are read. */
	@Before
	public void freshSettings()
	{
		GameSettings.Music = GameSettings.Sound = GameSettings.Visuals = true;
		GameSettings.ChatFilter = 1;
		GameSettings.LastAccount = GameSettings.LastPassword = null;
		GameSettings.Orders.clear();
		GameSettings.Ignore.clear();
		GameSettings.JumpPoints.clear();
		GameSurfaceView.BackgroundImg = 2;
		Game.DEBUG = false;
	}

	protected GameActivity start() throws Exception
	{
		server();
		giveMusic();
		Controller = Robolectric.buildActivity(GameActivity.class).setup();
		Activity = Controller.get();
		return Activity;
	}

	/** The host's part for the music: Robolectric's media player plays a track that it is told of. */
	static void giveMusic() throws Exception
	{
		final AudioInputStream track = AudioSystem.getAudioInputStream(new File("res/raw/sanctorum.wav"));
		final int millis = (int) (1000 * track.getFrameLength() / track.getFormat().getFrameRate());
		track.close();
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://mitetor.client/" + R.raw.sanctorum), new ShadowMediaPlayer.MediaInfo(millis, 0));
	}

	private SurfaceHolder _surface;

	@After
	public void stop()
	{
		if (_surface != null) ((SurfaceHolder.Callback) map()).surfaceDestroyed(_surface);
		_surface = null;
		// An activity that finished itself may refuse the later steps.
		try { if (Controller != null) Controller.pause().stop().destroy(); }
		catch (IllegalStateException ex) { }
		Controller = null;
		// The last frame that the update loop published is handled, as the phone's looper would.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Drives the main looper in real time until the condition holds, or fails after 15 s. */
	protected void runUntil(String what, BooleanSupplier condition)
	{
		final long end = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean())
		{
			assertTrue("timed out waiting for " + what + " (mode " + GameActivity.Mode + ", status " + Game.Network.Status + ", key " + (Game.Network.Key != null) + ", menu shown " + view(R.id.mainmenulayout).isShown() + ", event log: " + text(R.id.eventlog) + ")", System.currentTimeMillis() < end);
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

	/** A finger's tap at the middle of the view's place on the screen, handed to the window. */
	protected void click(View view)
	{
		// A dialog lays out its buttons on its next update.
		runUntil("shown: " + view, () -> view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
		// A finger scrolls a list until the control is in sight.
		view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
		shadowOf(Looper.getMainLooper()).idle();
		final int[] at = at(view);
		tap(view.getRootView(), at[0], at[1]);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The middle of the view's place in the window. */
	private static int[] at(View view)
	{
		final int[] at = new int[2];
		view.getLocationInWindow(at);
		return new int[] { at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2 };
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

	/** Types into the text entry dialog and submits it. */
	protected void enterText(String text)
	{
		((TextView) view(R.id.textentrydialog).findViewById(R.id.entry)).setText(text);
		click(view(R.id.textentrydialog).findViewById(R.id.button_submit));
	}

	/** Holds a button down, as a finger would, until the condition holds. */
	protected void hold(int id, BooleanSupplier until)
	{
		final View button = view(id);
		final View root = button.getRootView();
		final int[] at = at(button);
		final long now = SystemClock.uptimeMillis();
		root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
		runUntil("the hold", until);
		root.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, at[0], at[1], 0));
	}

	protected void hold(int id, long millis)
	{
		final long end = System.currentTimeMillis() + millis;
		hold(id, () -> System.currentTimeMillis() > end);
	}

	/** The stand-in sets the own ship's hull, and sends the sector again. */
	protected void damageMyShip(int hull)
	{
		synchronized (Server)
		{
			Me.Ship.Hull = (short) hull;
		}
		Server.jump(Me, Server.getPlace(Me.X, Me.Y));
		runUntil("the damage", () -> Game.getMyShip() != null && Game.getMyShip().Hull == hull);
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
		Me = Server.getPlayer(name);
		return name;
	}

	/** The first sector, going out from Sol, whose stand-in contents pass the test. */
	protected GameServer.Place findPlace(Predicate<GameServer.Place> test)
	{
		synchronized (Server)
		{
			for (int d = 1; d < 39; d++)
				for (int x = 39 - d; x <= 39 + d; x++)
					for (int y = 39 - d; y <= 39 + d; y++)
						if (Server.getPlace(x, y) != null && test.test(Server.getPlace(x, y))) return Server.getPlace(x, y);
		}
		throw new AssertionError("no such sector");
	}

	protected static boolean has(GameServer.Place place, Class<?> type)
	{
		return place.Entities.values().stream().anyMatch(type::isInstance);
	}

	/** The stand-in moves the player there, as a jump would. */
	protected void jumpTo(GameServer.Place place)
	{
		Server.jump(Me, place);
		runUntil("the arrival", () -> Game.MySector != null && Game.MySector.X == place.X && Game.MySector.Y == place.Y
				&& text(R.id.sectorlocation).equals(Game.MySector.toString()));
	}

	/** The shown row of the entity list whose title holds the text. */
	protected View row(String title)
	{
		final ArrayList<View> rows = new ArrayList<View>();
		view(R.id.entitylayout).findViewsWithText(rows, title, View.FIND_VIEWS_WITH_TEXT);
		for (View v : rows)
			if (v.getId() == R.id.title && v.isShown()) return (View) v.getParent().getParent();
		throw new AssertionError("no row " + title);
	}

	protected boolean rowShown(String title)
	{
		try { return row(title).isShown(); }
		catch (AssertionError missing) { return false; }
	}

	protected Entity entity(Class<?> type)
	{
		for (Entity e : Game.State.getEntities()) if (type.isInstance(e)) return e;
		throw new AssertionError("no " + type.getSimpleName());
	}

	/** Gives the map a surface, as a phone's screen would, so that its thread runs. */
	protected void giveSurface()
	{
		final View root = Activity.getWindow().getDecorView();
		final Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		_surface = new BitmapHolder(screen);
		((SurfaceHolder.Callback) map()).surfaceChanged(_surface, PixelFormat.RGBA_8888, screen.getWidth(), screen.getHeight());
	}

	protected View map()
	{
		return ((ViewGroup) ((ViewGroup) Activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
	}

	/** Taps the map the given number of sectors (80 px each) from its centre. */
	protected void tapMap(float dx, float dy)
	{
		final View root = Activity.getWindow().getDecorView();
		tap(root, root.getWidth() / 2f + dx * 80, root.getHeight() / 2f + dy * 80);
	}

	/** The map's surface, as a phone's screen would give it: its canvas draws into a bitmap. */
	static final class BitmapHolder implements SurfaceHolder
	{
		private final Bitmap _bitmap;

		BitmapHolder(Bitmap bitmap) { _bitmap = bitmap; }

		@Override public Canvas lockCanvas() { return new Canvas(_bitmap); }
		@Override public Canvas lockCanvas(Rect dirty) { return new Canvas(_bitmap); }
		@Override public void unlockCanvasAndPost(Canvas canvas) { }
		@Override public Rect getSurfaceFrame() { return new Rect(0, 0, _bitmap.getWidth(), _bitmap.getHeight()); }
		@Override public Surface getSurface() { return null; }
		@Override public void addCallback(Callback callback) { }
		@Override public void removeCallback(Callback callback) { }
		@Override public boolean isCreating() { return false; }
		@Override public void setType(int type) { }
		@Override public void setFixedSize(int width, int height) { }
		@Override public void setSizeFromLayout() { }
		@Override public void setFormat(int format) { }
		@Override public void setKeepScreenOn(boolean screenOn) { }
	}
}

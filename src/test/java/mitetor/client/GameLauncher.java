package mitetor.client;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import mitetor.server.GameServer;

/**
 * The README's start command, not one of the tests: starts the stand-in server and runs
 * GameActivity under Robolectric against it for mitetor.seconds, doing the host's part (the main
 * looper in real time, a surface for the map), then saves the window to mitetor.screenshot.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class GameLauncher
{
	@Test
	public void run() throws Exception
	{
		final GameServer server = new GameServer(0);
		System.setProperty("mitetor.web", server.getWebFolder());
		GameTestBase.giveMusic();
		final GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		// The window's content: the map and, over it, every view of the layout.
		final View root = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		final View map = ((ViewGroup) root).getChildAt(0);
		final Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		final SurfaceHolder holder = new GameTestBase.BitmapHolder(screen);
		((SurfaceHolder.Callback) map).surfaceChanged(holder, PixelFormat.RGBA_8888, screen.getWidth(), screen.getHeight());

		final long end = System.currentTimeMillis() + 1000L * Integer.getInteger("mitetor.seconds", 10);
		String status = null;
		boolean tapped = false;
		while (System.currentTimeMillis() < end)
		{
			shadowOf(Looper.getMainLooper()).idle();
			if (!Game.Network.Status.equals(status))
			{
				status = Game.Network.Status;
				System.out.println("Network status: " + status);
			}
			if (!tapped && GameActivity.Mode == GameActivity.SPLASH && System.currentTimeMillis() > end - 1000L * Integer.getInteger("mitetor.seconds", 10) + 2000)
			{
				// A person's tap on the map leaves the splash.
				final long now = SystemClock.uptimeMillis();
				map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
				tapped = true;
			}
			Thread.sleep(20);
		}
		final Bitmap shot;
		synchronized (holder)
		{
			shot = screen.copy(Bitmap.Config.ARGB_8888, true);
		}
		root.draw(new Canvas(shot));
		final String file = System.getProperty("mitetor.screenshot", "target/screen.png");
		try (FileOutputStream out = new FileOutputStream(file))
		{
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Saved the window to " + file);
		activity.close(false);
		server.close();
	}
}

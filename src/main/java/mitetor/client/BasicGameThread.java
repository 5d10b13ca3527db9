/*
 * Base render thread: init sizes the canvas, calls onInit and sets the loaded flag, and run loops
 * while that flag is set, locking the canvas, timing the frame, calling onUpdate then onDraw and
 * posting the canvas. recycle clears the flag to end the loop and calls onRecycle. Both take the
 * surface holder's lock, which the loop also takes each frame, so they never interleave with an
 * update or draw.
 */
package mitetor.client;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.Log;
import android.view.SurfaceHolder;

public abstract class BasicGameThread extends Thread {

	public static final String TAG = "MiteTor.GameThread";
	/**
	 * Frames counted in the last full second; static, so it is shared by every thread and keeps
	 * its value across thread replacement.
	 */
	public static int FPS = 0;
	protected float WIDTH = 1;
	protected float HEIGHT = 1;
	protected float CENTER_X = WIDTH / 2;
	protected float CENTER_Y = HEIGHT / 2;

	private boolean _loaded = false;
	private final SurfaceHolder _surfaceHolder;
	private final Resources _resources;

	public BasicGameThread(SurfaceHolder surfaceHolder, Resources resources) {
		_surfaceHolder = surfaceHolder;
		_resources = resources;
	}

	public final void recycle()
	{
		if (Game.DEBUG) Log.i(TAG, "CALLED recycle");

		try {
			synchronized (_surfaceHolder){
				// stops the render loop in run()
				_loaded = false;

				onRecycle();
			}
		} 
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void init(int width, int height)
	{
		if (Game.DEBUG) Log.i(TAG, "CALLED init");

		try {
			synchronized (_surfaceHolder){
				// Calling recycle first makes onRecycle run before onInit; Java locks are
				// reentrant, so its nested synchronized does not block.
				recycle();

				// update the canvas's width/height
				WIDTH = width;
				HEIGHT = height;
				
				CENTER_X = WIDTH / 2;
				CENTER_Y = HEIGHT / 2;

				onInit();

				_loaded = true;
			}
		} 
		catch (Exception e) {
			e.printStackTrace();
		}

		if (Game.DEBUG) Log.i(TAG, WIDTH + " x " + HEIGHT);
	}

	@Override
	public void run() {
		if (Game.DEBUG) Log.i(TAG, "STARTED");

		long time = System.currentTimeMillis();
		int fps = 0;
		float fpsTime = 0;
		while (_loaded) {
			Canvas c = null;
			try {
				// Throttle: at 20 or more FPS each frame sleeps 10 ms, at 30 or more 20 ms, at 40
				// or more 30 ms.
				if (FPS >= 20) sleep(10);
				if (FPS >= 30) sleep(10);
				if (FPS >= 40) sleep(10);

				c = _surfaceHolder.lockCanvas(null);
				synchronized (_surfaceHolder) {
					long now = System.currentTimeMillis();
					float elapsedTime = (now - time) / 1000.0F;
					time = now;

					fpsTime += elapsedTime;
					// Subtracting one keeps the remainder, e.g. 1.05 becomes 0.05, so the next
					// second starts with that time already counted.
					if (fpsTime >= 1.0F){
						FPS = fps;
						fpsTime--;
						fps = 0;
					}
					else{
						fps++;
					}

					onUpdate(elapsedTime);
					onDraw(c);
				}
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			finally {
				if (c != null && _surfaceHolder != null)_surfaceHolder.unlockCanvasAndPost(c);
			}
		}

		if (Game.DEBUG) Log.i(TAG, "STOPPED");
	}

	protected abstract void onRecycle();
	protected abstract void onInit();
	protected abstract void onUpdate(float elapsedTime);
	protected abstract void onDraw(Canvas c);

	protected final Bitmap loadScaledImage(int rawId, float scale){
		if (Game.DEBUG) Log.i(TAG, "LOAD IMG " + rawId);

		// Integer.MIN_VALUE means no image and yields null without touching resources.
		Bitmap img = rawId != Integer.MIN_VALUE ? (new BitmapScaler(_resources, rawId, scale)).getScaled() : null; 

		if (Game.DEBUG){
			if (img != null){
				Log.i(TAG, "LOAD IMG " + rawId + " " + img.getWidth() + "w " + img.getHeight() + "h");
			}
			else{
				Log.i(TAG, "LOAD IMG " + rawId + " FAILED because image was null");
			}
		}

		return img;
	}

	protected final Bitmap loadRawImage(int rawId){
		return rawId != Integer.MIN_VALUE ? BitmapFactory.decodeResource(_resources, rawId) : null; 
	}
}

/*
 * A SurfaceView that owns one render thread and replaces it whenever the surface changes. On each
 * change the old thread is recycled and joined, then a new one is built by the subclass, sized and
 * started; destroying the surface only stops the thread.
 */
package mitetor.client;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public abstract class BasicGameSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

	private BasicGameThread _thread;

	public BasicGameSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);

		SurfaceHolder holder = getHolder();

		focus();
		holder.addCallback(this);
	}

	@Override
	public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		haltThread();

		_thread = createGameThread(holder);
		_thread.init(width, height);
		_thread.start();

		focus();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		focus();
	}

	@Override
	public final void surfaceDestroyed(SurfaceHolder holder) {
		haltThread();
	}

	private final void haltThread(){
		try{
			if (_thread != null) _thread.recycle();

			boolean retry = true;
			// Join is retried after interrupts so the old thread has fully left its loop before a
			// new one draws on the same holder.
			while (_thread != null && retry) {
				try {
					_thread.join();
					retry = false;
					_thread = null;
				}
				catch (InterruptedException e) {
				}
			}    
		}
		catch(Exception e){e.printStackTrace();}
		finally{
			_thread = null;
		}
	}

	public final void focus(){
		setClickable(true);
		setFocusable(true);
		requestFocus();
	}

	protected abstract BasicGameThread createGameThread(SurfaceHolder holder);
}

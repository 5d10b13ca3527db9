/*
 * Caches decoded drawable resources by resource ID and remembers every ViewManager that asked for
 * one. This lets recycle first have those managers release their views and then free all cached
 * bitmaps at once.
 */
package mitetor.client;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.ArrayList;
import java.util.HashMap;

public class ImageManager
{
	private final HashMap<Integer, Bitmap> _store = new HashMap<Integer, Bitmap>();
	private final ArrayList<ViewManager> _viewManagers = new ArrayList<ViewManager>();

	private final Resources _res;

	public ImageManager(final Context context)
	{
		_res = context.getResources();
	}

	public final void recycle()
	{
		try
		{
			for (ViewManager vm : _viewManagers)
			{
				vm.recycle();
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}

		try
		{
			for (Bitmap bm : _store.values())
			{
				if (bm != null) bm.recycle();
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		finally
		{
			// Emptied in finally, so the next getBitmap starts fresh even if a recycle call threw.
			_store.clear();
			_viewManagers.clear();
		}
	}

	public final Bitmap getBitmap(ViewManager vm, int id)
	{
		// -1, Integer.MIN_VALUE and Integer.MAX_VALUE are treated as no image and return null.
		if (_res == null || id == -1 || id == Integer.MIN_VALUE || id == Integer.MAX_VALUE)
      	   return null;
		
		Bitmap bm = null;
		if (!_viewManagers.contains(vm)) _viewManagers.add(vm);

		try
		{
			if (_store.containsKey(id))
				bm = _store.get(id);

			// A bitmap recycled elsewhere is decoded again and replaces the cached entry.
			if (bm == null || bm.isRecycled())
			{
				bm = BitmapFactory.decodeResource(_res, id);
				_store.put(id, bm);
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}

		return bm;
	}
}

/*
 * Base view that reads the default display's size and centre once, at construction; in the layout
 * editor it falls back to 854 by 480, giving a centre of 427, 240.
 */
package mitetor.client;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

public abstract class CustomView extends View
{
	public final float ScreenWidth, ScreenHeight, ScreenCenterX, ScreenCenterY;

	public CustomView(Context cntx, AttributeSet attrs)
	{
		super(cntx, attrs);

		// No display in edit mode; default sizes are used instead
		Display display = null;
		if (!isInEditMode())
		{
			display = ((WindowManager)cntx.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		}

		ScreenWidth = (display == null) ? 854 : display.getWidth();
		ScreenHeight = (display == null) ? 480 : display.getHeight();
		ScreenCenterX = ScreenWidth / 2;
		ScreenCenterY = ScreenHeight / 2;

	}
}

/*
 * Base class for dialogs whose root view is looked up by resource ID in the activity. `show` and
 * `hide` switch it between `VISIBLE` and `GONE`, and subclasses redraw from game state in
 * `update`.
 */
package mitetor.client;

import android.view.View;

import mitetor.library.Ship;

public abstract class GameDialog extends ViewManager
{
	public final View Layout;

	protected GameDialog(final GameActivity parent, final int layoutResId)
	{
		super(parent);
		Layout = parent.findViewById(layoutResId);
	}
	public abstract void update(final float elapsedTime, final ClientPlayer player, final Ship myShip, final ClientSector sector, final ClientCorp corp);
	public void show()
	{
		setViewVisibility(Layout, View.VISIBLE);
	}
	public void hide()
	{
		setViewVisibility(Layout, View.GONE);
	}
	public final boolean isVisible()
	{
		return Layout.getVisibility() == View.VISIBLE;
	}
}

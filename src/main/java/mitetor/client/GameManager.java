/*
 * Base class for managers the activity updates every tick, with one method per mode. The game
 * variant also receives the player, ship, sector and corp.
 */
package mitetor.client;

import mitetor.library.Ship;

public abstract class GameManager extends ViewManager
{
	public GameManager(final GameActivity parent)
	{
		super(parent);
	}
	public abstract void updateModeMainMenu(final float elapsedTime);
	public abstract void updateModeSplash(final float elapsedTime);
	public abstract void updateModeGame(final float elapsedTime, final ClientPlayer player, final Ship myShip, final ClientSector sector, final ClientCorp corp);
}

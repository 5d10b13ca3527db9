/*
 * Builds each game dialog once and keeps all except MainMenu in _dialogs, which drives per-frame
 * updates, visibility checks and bulk hiding. Each update mode chooses whether the main menu or
 * the game layout shows, and game mode updates only visible dialogs. Most toggles flip one dialog
 * and then call hideDialogs excluding it, so at most that one stays open; toggleSettings hides
 * nothing else.
 */
package mitetor.client;

import android.view.View;

import java.util.ArrayList;

import mitetor.library.Ship;

public class DialogManager extends GameManager
{
	/**
	 * List order is update and hide order; MainMenu is absent, so isDialogVisible and hideDialogs
	 * never see it.
	 */
	private final ArrayList<GameDialog> _dialogs = new ArrayList<GameDialog>();

	/**
	 * BlankAcceptDecline calls onDecline on this whenever it is hidden.
	 */
	public AcceptDeclineDialog LastAcceptDecline;

	public final View GameLayout;
	public final SettingsDialog Settings;
	public final StarPortDialog Starport;
	public final PlanetDialog Planet;
	public final ShipDialog Ship;
	public final PurchaseDialog Purchase;
	public final ChatDialog Chat;
	public final CorpDialog Corp;
	public final MyCorpDialog MyCorp;
	public final TransactionDialog Transaction;
	public final JumpDialog Jump;
	public final TradeDialog Trade;
	public final BlankNumberEntryDialog BlankNumberEntry;
	public final BlankTextEntryDialog BlankTextEntry;
	public final BlankAcceptDeclineDialog BlankAcceptDecline;
	public final MainMenuDialog MainMenu;

	public DialogManager(GameActivity parent)
	{
		super(parent);

		GameLayout = parent.findViewById(R.id.gamelayout);
		Settings = new SettingsDialog(parent);
		Starport = new StarPortDialog(parent);
		Planet = new PlanetDialog(parent);
		Ship = new ShipDialog(parent);
		Purchase = new PurchaseDialog(parent);
		Chat = new ChatDialog(parent);
		Corp = new CorpDialog(parent);
		MyCorp = new MyCorpDialog(parent);
		Transaction = new TransactionDialog(parent);
		Jump = new JumpDialog(parent);
		Trade = new TradeDialog(parent);
		BlankNumberEntry = new BlankNumberEntryDialog(parent);
		BlankTextEntry = new BlankTextEntryDialog(parent);
		BlankAcceptDecline = new BlankAcceptDeclineDialog(parent);
		MainMenu = new MainMenuDialog(parent);

		// Add these dialogs to quick access ArrayList
		_dialogs.add(Settings);
		_dialogs.add(Starport);
		_dialogs.add(Planet);
		_dialogs.add(Ship);
		_dialogs.add(Purchase);
		_dialogs.add(Chat);
		_dialogs.add(Corp);
		_dialogs.add(MyCorp);
		_dialogs.add(Transaction);
		_dialogs.add(Jump);
		_dialogs.add(Trade);
		_dialogs.add(BlankNumberEntry);
		_dialogs.add(BlankTextEntry);
		_dialogs.add(BlankAcceptDecline);
	}

	public void updateModeSplash(float elapsedTime)
	{
		// Make sure main menu and game layout are hidden
		setViewVisibility(MainMenu.Layout, View.GONE);
		setViewVisibility(GameLayout, View.GONE);

		// Settings can be open before a game exists, so it gets null player, ship, sector and
		// corp.
		if (Settings.isVisible())
			Settings.update(elapsedTime, null, null, null, null);
	}

	public void updateModeMainMenu(float elapsedTime)
	{
		// Show main menu
		setViewVisibility(MainMenu.Layout, View.VISIBLE);
		setViewVisibility(GameLayout, View.GONE);
		MainMenu.update(elapsedTime, null, null, null, null);

		if (Settings.isVisible())
			Settings.update(elapsedTime, null, null, null, null);
	}

	public void updateModeGame(float elapsedTime, ClientPlayer myPlayer, Ship myShip, ClientSector mySector, ClientCorp myCorp)
	{
		// Hide main menu
		setViewVisibility(MainMenu.Layout, View.GONE);
		setViewVisibility(GameLayout, View.VISIBLE);

		// Only visible dialogs are updated
		for (GameDialog dialog : _dialogs)
			if (dialog.isVisible())
				dialog.update(elapsedTime, myPlayer, myShip, mySector, myCorp);
	}

	/**
	 * Info mode alone counts as an open dialog.
	 */
	public final boolean isDialogVisible()
	{
		if (GameSurfaceView.InfoMode)
			return true;

		for (GameDialog dialog : _dialogs)
			if (dialog.isVisible())
				return true;

		return false;
	}

	/**
	 * Beeps on every call and always leaves info mode. Returns true if info mode was on or any
	 * dialog other than exlude was hidden. Settings is in the list, so each toggle except
	 * toggleSettings also closes it.
	 */
	public final boolean hideDialogs(GameDialog exlude)
	{
		Sound.beep();

		boolean result = GameSurfaceView.InfoMode;
		setInfoMode(false);

		// Hide our dialogs (except the one passed (if any))
		for (GameDialog dialog : _dialogs)
		{
			if (dialog != exlude && dialog.isVisible())
			{
				dialog.hide();
				result = true;
			}
		}

		return result;
	}

	/**
	 * Turning info mode on fixes InfoSector to Game.MySector at that moment; turning it off clears
	 * it.
	 */
	public final void setInfoMode(boolean infoMode)
	{
		// Zoom
		GameSurfaceView.ZoomOut = false;
		GameSurfaceView.ZoomIn = false;

		// Info
		GameSurfaceView.InfoMode = infoMode;
		GameSurfaceView.InfoSector = (!infoMode) ? null : Game.MySector;
	}

	public final void toggleSettings()
	{
		if (Settings.isVisible())
			Settings.hide();
		else
			Settings.show();
	}

	public final void toggleStarPort()
	{
		if (Starport.isVisible())
			Starport.hide();
		else
			Starport.show();

		hideDialogs(Starport);
	}

	public final void togglePlanet()
	{
		if (Planet.isVisible())
			Planet.hide();
		else
			Planet.show();

		hideDialogs(Planet);
	}

	/**
	 * Open on the same ship, it closes; open on another ship, it switches to ID; closed, it opens
	 * on ID.
	 */
	public final void toggleShip(short ID)
	{
		if (Ship.isVisible())
		{
			if (Ship.getShipID() == ID)
				Ship.hide();
			else
				Ship.show(ID);
		}
		else
		{
			Ship.show(ID);
		}

		hideDialogs(Ship);
	}

	public final void togglePurchases()
	{
		if (Purchase.isVisible())
			Purchase.hide();
		else
			Purchase.show();

		hideDialogs(Purchase);
	}

	public final void toggleChat()
	{
		if (Chat.isVisible())
			Chat.hide();
		else
			Chat.show();

		hideDialogs(Chat);
	}

	public final void toggleCorp()
	{
		if (Corp.isVisible())
			Corp.hide();
		else
			Corp.show();

		hideDialogs(Corp);
	}

	public final void toggleMyCorp()
	{
		if (MyCorp.isVisible())
			MyCorp.hide();
		else
			MyCorp.show();

		hideDialogs(MyCorp);
	}

	public final void toggleJump()
	{
		if (Jump.isVisible())
			Jump.hide();
		else
			Jump.show();

		hideDialogs(Jump);
	}

	class BlankNumberEntryDialog extends NumberEntryDialog
	{
		public BlankNumberEntryDialog(GameActivity parent)
		{
			super(parent, "", 0);
		}

		@Override
		public void onSubmit(int number)
		{
			hide();
		}
	}

	class BlankTextEntryDialog extends TextEntryDialog
	{
		public BlankTextEntryDialog(GameActivity parent)
		{
			super(parent, "");
		}

		@Override
		public void onSubmit(String text)
		{
			hide();
		}
	}

	class BlankAcceptDeclineDialog extends AcceptDeclineDialog
	{
		protected BlankAcceptDeclineDialog(GameActivity parent)
		{
			super(parent, "");
		}

		@Override
		public void onAccept()
		{
			hide();
		}

		@Override
		public void onDecline()
		{
			hide();
		}

		/**
		 * Final, so every path that hides this dialog, including onAccept, onDecline and
		 * hideDialogs, first declines LastAcceptDecline when set; accepting here still declines
		 * that dialog.
		 */
		@Override
		public final void hide()
		{
			if (LastAcceptDecline != null)
				LastAcceptDecline.onDecline();
			super.hide();
		}
	}
}

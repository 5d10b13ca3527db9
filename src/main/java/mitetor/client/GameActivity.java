/*
 * Hosts the game screen. `onCreate` builds the managers, `onResume` starts a background timer task
 * and the network connection, and pause and destroy tear both down through `close`. The timer
 * thread wakes every 80 ms and posts a progress update only after the previous tick has finished,
 * so `update` runs on the UI thread with the elapsed seconds. Each tick passes time to the four
 * managers for the current `Mode`, then drains the UI command queue and the notification lists
 * held in `Game`. `Mode` is static and shared with the timer thread, and `CLOSE` ends the loop.
 */
package mitetor.client;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;

import mitetor.library.ChatMessage;
import mitetor.library.ChatMessageType;
import mitetor.library.Command;
import mitetor.library.EventCorpInvite;
import mitetor.library.RequestCorpAcceptInvite;
import mitetor.library.RequestCorpRejectInvite;
import mitetor.library.RequestTrade;
import mitetor.library.Ship;

public class GameActivity extends Activity
{
	public static final String TAG = "MiteTor.GameActivity";

	public static final int SPLASH = 0;
	public static final int MAIN_MENU = 1;
	public static final int GAME = 2;
	public static final int CLOSE = 3;

	/**
	 * Read by the background loop as well as the UI thread, hence volatile. `CLOSE` makes the loop
	 * exit.
	 */
	public static volatile int Mode = SPLASH;

	/**
	 * Hand-off between the threads. The loop clears it before publishing, and the UI tick sets it
	 * after `update` returns, so at most one tick is ever pending. It starts true so the first
	 * loop pass publishes.
	 */
	private static volatile boolean _updated = true;

	private UpdateTask _updater;
	private ImageView _damageFlash;
	/**
	 * Ticks left before the damage overlay is made transparent again.
	 */
	private int _flashCount = 0;

	public LayoutInflater Inflater;
	public DialogManager Dialogs;
	public EntityListManager EntityList;
	public UIManager UI;
	public EventLogManager EventLog;
	public ImageManager Images;
	
	@Override 
	public void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Log.i(TAG, "onCreate");
		setContentView(R.layout.game);

		Inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);		
		GameSettings.init(this);
		Sound.init(this);
		Images = new ImageManager(this);
		Dialogs = new DialogManager(this);
		UI = new UIManager(this);
		EventLog = new EventLogManager(this);
		EntityList = new EntityListManager(this);

		_damageFlash = (ImageView)findViewById(R.id.damageflash);
	}
	@Override 
	public void onResume()
	{
		super.onResume();
		Log.i(TAG, "onResume");
		GameSurfaceView.DoJump = true;
		GameSurfaceView.Center = true;
		// Every resume restarts in `SPLASH`, whatever the mode was before the pause.
		Mode = SPLASH;
		Dialogs.hideDialogs(null);
		_damageFlash.setVisibility(View.VISIBLE);
		// The overlay stays visible but fully transparent until own-ship damage sets its alpha to
		// 255.
		_damageFlash.setAlpha(0);
		try
		{
			// The old task is stopped before a new one starts, so only one timer loop drives
			// updates.
			if(_updater != null) { _updater.RUN = false; _updater.cancel(true); }
		}
		catch(Exception e) { e.printStackTrace(); }
		_updater = new UpdateTask();
		_updater.execute(new Void[]{null});
		Sound.playMusic();
		Game.Network.connect();
	}
	@Override 
	public void onPause()
	{
		super.onPause();
		Log.i(TAG, "onPause");
		// Pausing runs the full close, which shuts down the network, saves settings and finishes
		// the activity.
		close(false);
	}
	@Override public void onDestroy()
	{
		super.onDestroy();
		Log.i(TAG, "onDestroy");
		try
		{
			Sound.recycle();
			if(Images != null) Images.recycle();
			close(false);
		}
		catch(Exception e) { e.printStackTrace(); }
	}
	@Override public final void onBackPressed()
	{
		if(Dialogs != null)
		{
			// Back first closes open dialogs. The settings dialog toggles only when `hideDialogs`
			// returns false.
			if(!Dialogs.hideDialogs(null))
			{
				Dialogs.toggleSettings();
			}
		}
	}
	@Override public boolean onPrepareOptionsMenu(final Menu menu)
	{
		Sound.beep();
		if(Dialogs != null)
		{
			Dialogs.toggleSettings();
		}
		// Returning false stops Android from showing the options menu, so the menu key only
		// toggles settings.
		return false;
	}
	public final void onGameSurfaceClick(final View v)
	{
		try
		{
			if(Game.DEBUG)
			{
				Log.i(TAG, "DEBUG!! onGameSurfaceClick");

				v.forceLayout();
				v.invalidate();
				v.refreshDrawableState();
				v.requestLayout();
				v.requestFocus();
			}
		}
		catch(Exception e) { e.printStackTrace(); }
	}
	private class UpdateTask extends AsyncTask<Void, Void, Void> 
	{ 
		public boolean RUN = true;
		private long _time = System.currentTimeMillis();

		@Override protected void onProgressUpdate(Void... values) 
		{
			final long now = System.currentTimeMillis();
			// Elapsed seconds, capped at 1 so a long stall advances the game by no more than a
			// second. For example, a 3000 ms gap becomes 1.0.
			float elapsedTime = (float)(now - _time) / 1000f;

			_time = now;
			if(elapsedTime > 1.0f) elapsedTime = 1.0f;

			update(elapsedTime);
			// Set only after `update` finishes, so a slow tick delays the next publish instead of
			// queuing several.
			_updated = true;
		}
	    @Override protected Void doInBackground(Void... params) 
	    {
	    	Log.i(TAG, "UpdateTask STARTED");
	        while(RUN && Mode != GameActivity.CLOSE) 
	        {
	            try 
	            {
					// `publishProgress` hands the tick to the UI thread. This thread only paces
					// ticks and never touches views.
					if(_updated) { _updated = false; publishProgress(params); }
	            	Thread.sleep(80);
	            }
	            catch(InterruptedException e) { RUN = false; }
	            catch(Exception e) { e.printStackTrace(); }
	        }
	    	Log.i(TAG, "UpdateTask STOPPED");
	        return null;
	    }
	}
	private final void doNotifications()
	{
		// Each queue is drained from the head until empty, in this order: notices, harvests,
		// damage, heals, attacks.
		GameNotification e = Game.Notifications.isEmpty() ? null : Game.Notifications.remove(0);
		while(e != null)
		{
			showNotice(e.Text, e.ChatEventType);
			e = Game.Notifications.isEmpty() ? null : Game.Notifications.remove(0);
		}
		Short id = Game.HarvestNotice.isEmpty() ? null : Game.HarvestNotice.remove(0);
		while(id != null)
		{
			EntityList.showHarvested(id);
			id = Game.HarvestNotice.isEmpty() ? null : Game.HarvestNotice.remove(0);
		}
		id = Game.DamageNotice.isEmpty() ? null : Game.DamageNotice.remove(0);
		while(id != null)
		{
			// Only damage to the player's own ship triggers the full-screen flash, and it is also
			// listed like any other damage.
			if(id.shortValue() == Game.MyShipID)
			{
				_flashCount = 2;
				_damageFlash.setAlpha(255);
			}
			EntityList.showDamaged(id, 0); 
			id = Game.DamageNotice.isEmpty() ? null : Game.DamageNotice.remove(0);
		}
		id = Game.HealNotice.isEmpty() ? null : Game.HealNotice.remove(0);
		while(id != null)
		{
			EntityList.showHealed(id, 0); 
			id = Game.HealNotice.isEmpty() ? null : Game.HealNotice.remove(0);
		}
		id = Game.AttackNotice.isEmpty() ? null : Game.AttackNotice.remove(0);
		while(id != null)
		{
			EntityList.showAttacked(id); 
			id = Game.AttackNotice.isEmpty() ? null : Game.AttackNotice.remove(0);
		}
	}
	public final void showNotice(String text, final byte chatEventType)
	{
		try
		{
			if(text != null)
			{
				text = HtmlBuilder.process(text);

				// In `GAME` mode the text goes to the event log and, for any type except `NONE`,
				// to chat. In every other mode it replaces the network status line.
				switch(Mode)
				{
				case GAME:
					// NONE goes only to the event log, not to chat.
					if(chatEventType != ChatEventType.NONE) Dialogs.Chat.append(text, chatEventType);
					EventLog.append(text);						
					break;
				default:
					Game.Network.Status = text;
					break;
				}
			}
		}
		catch(Exception e) { e.printStackTrace(); }
	}
	public final void close(final boolean defendSector)
	{
		try
		{
			// `Mode` is set first so the background loop stops at its next check, even if the
			// steps below throw.
			Mode = CLOSE;
			Game.Network.shutdown(defendSector);
			GameSettings.save();
			finish();
			if(_updater != null)
			{
				_updater.RUN = false;
				_updater.cancel(true);
				_updater = null;
			}
		}
		catch(Exception e) { e.printStackTrace(); }
	}
	private final void process(final ChatMessage command) 
	{
		// USER IGNORE
		if(command.Snd.length() > 0 && GameSettings.Ignore.contains(command.Snd.toUpperCase())) return;

		// CHAT FILTER
		switch(GameSettings.ChatFilter)
		{
		// NONE hides the general and corp channels. CORP hides the general channel. Other values
		// show everything.
		case ChatEventType.NONE:
			switch(command.Channel)
			{
			case ChatMessageType.GENERAL:
			case ChatMessageType.CORP:
				return;
			}
			break;
		case ChatEventType.CORP:
			switch(command.Channel)
			{
			case ChatMessageType.GENERAL:
				return;
			}
			break;
		}
		// Reached only by messages that passed the ignore list and the channel filter.
		showNotice(command.getText(), ChatEventType.getEventType(command.Channel));
		final ClientPlayer myPlayer = Game.getMyPlayer();
		// Records the sender of a private message addressed to this player, matching the name
		// without regard to case.
		if(myPlayer != null && command.Channel == ChatMessageType.PRIVATE && command.Rec.equalsIgnoreCase(myPlayer.Name))
		{
			ChatDialog.LastPrivate = command.Snd;
		}
		Sound.chat();
	}
	private final void process(final EventCorpInvite command)
	{
		final ClientCorp corp = Game.State.getCorp(command.CorpID);
		// Falls back to a generic name when the inviting corp is not known locally.
		final StringBuilder sb = new StringBuilder(corp == null ? "A Corporation" : corp.Name);
		sb.append(" invited you to join!");
		new AcceptDeclineCommandDialog(this, sb.toString(), new RequestCorpAcceptInvite(), new RequestCorpRejectInvite());
	}
	private final void update(final float elapsedTime)
	{
		try
		{
			switch(Mode)
			{
			case SPLASH:
				Dialogs.updateModeSplash(elapsedTime);
				UI.updateModeSplash(elapsedTime);
				EventLog.updateModeSplash(elapsedTime);
				EntityList.updateModeSplash(elapsedTime);
				break;
			case MAIN_MENU:
				Dialogs.updateModeMainMenu(elapsedTime);
				UI.updateModeMainMenu(elapsedTime);
				EventLog.updateModeMainMenu(elapsedTime);
				EntityList.updateModeMainMenu(elapsedTime);
				break;
			case GAME:
				final ClientSector mySector = Game.MySector;
				final Ship myShip = Game.getMyShip();
				final ClientPlayer myPlayer = Game.getMyPlayer();
				final ClientCorp myCorp = Game.getMyCorp();

				// Game managers update only once the sector, ship and player are all known. The
				// corp may be null.
				if(mySector != null && myShip != null && myPlayer != null)
				{
					Dialogs.updateModeGame(elapsedTime, myPlayer, myShip, mySector, myCorp);
					UI.updateModeGame(elapsedTime, myPlayer, myShip, mySector, myCorp);
					EventLog.updateModeGame(elapsedTime, myPlayer, myShip, mySector, myCorp);
					EntityList.updateModeGame(elapsedTime, myPlayer, myShip, mySector, myCorp);
				}
				break;
			}

			// Commands are handled first-in first-out on the UI thread. Types not listed below are
			// removed without effect.
			Command command = Game.UICommands.isEmpty() ? null : Game.UICommands.remove(0);

			while(command != null)
			{
				switch(command.Type)
				{
				case Command.REQUEST_TRADE:
					Dialogs.Trade.show((RequestTrade)command);
					break;
				case Command.CHAT_MESSAGE:
					process((ChatMessage)command);
					break;
				case Command.EVENT_CORP_INVITE:
					process((EventCorpInvite)command);
					break;
				}
				command = Game.UICommands.isEmpty() ? null : Game.UICommands.remove(0);
			}
			doNotifications();
			// Damage sets the count to 2, and this tick lowers it to 1. The next tick reaches 0
			// and clears the overlay, so the flash lasts one tick.
			if(_flashCount > 0) _flashCount--;
			if(_flashCount <= 0 && _damageFlash.getVisibility() == View.VISIBLE) _damageFlash.setAlpha(0);
		}
		catch(Exception e) { e.printStackTrace(); }
	}
}

/*
 * Keeps the on-screen entity list in step with game state each frame, for either the player's
 * current sector or a sector being inspected. The player's own ship, the planet, the star port and
 * four asteroid slots have fixed rows. Ships, cargo and NPCs get pooled rows that are attached to
 * and detached from _entityList as entities come and go. Each refresh clears every Updated flag,
 * refreshes the rows for what is present, then hides or detaches the rest. Attack, damage, heal
 * and harvest events are routed to the matching row by entity id. The scan button appears only
 * while inspecting, and requests a scan of that sector.
 */
package mitetor.client;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.ArrayList;

import mitetor.library.Asteroid;
import mitetor.library.Cargo;
import mitetor.library.CombatEntity;
import mitetor.library.Entity;
import mitetor.library.Planet;
import mitetor.library.RequestScan;
import mitetor.library.Settings;
import mitetor.library.Ship;
import mitetor.library.StarPort;

public class EntityListManager extends GameManager
{
	public static final String TAG = "MiteTor.EntityListManager";

	public EntityListManager(GameActivity parent)
	{
		super(parent);

		LinearLayout entityLayout = (LinearLayout)Parent.findViewById(R.id.entitylayout);
		_entityList = (LinearLayout)entityLayout.findViewById(R.id.entitylist);

		_myShipItem = new ShipListItem(parent);
		// The own-ship row goes at index 0 of the outer layout, outside _entityList, so the list's
		// add and remove calls never touch it.
		entityLayout.addView(_myShipItem.Layout, 0, _params);
		
	    _planetItem = new PlanetListItem(parent);
	    _entityList.addView(_planetItem.Layout, _params);
	    
	    _starPortItem = new StarPortListItem(parent);
	    _entityList.addView(_starPortItem.Layout, _params);

		for(int index = 0; index < _asteroidItems.length; ++index)
		{
			_asteroidItems[index] = new AsteroidListItem(parent);
			_entityList.addView(_asteroidItems[index].Layout, _params);
		}
		
		// Hidden until a history sector is shown; updateHistory and updateCurrent toggle it.
		setViewVisibility(_scanButton, View.GONE);
		_scanButton.setText("Scan (" + Utility.getCurrency(Settings.ScanCost) + ")");
		_scanButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Null while the current sector is shown. The click then falls through to the
				// alert sound.
				if(_lastHistorySector != null)
				{
					if(_lastHistorySector == Game.MySector)
					{
						parent.showNotice("You're in that sector!", ChatEventType.NONE);
					}
					else
					{
						if(Game.Credits >= Settings.ScanCost)
						{
				        	Sound.info();
							parent.showNotice("[g]Scanning " + _lastHistorySector.toString() + "...", ChatEventType.EVENTS);
	        				Game.Network.send(new RequestScan(_lastHistorySector.X, _lastHistorySector.Y));
	        				// Returning here skips the alert, so only a request that was actually
	        				// sent plays the info sound.
	        				return;
	        			}
	        			parent.showNotice("Not enough credits to scan!", ChatEventType.NONE);
					}
				}
				Sound.alert();
			}
		});
	}
	
	/**
	 * The own ship has its own row, not in _listItems. Otherwise only pooled rows are searched, so
	 * an id with no row, or one held by the planet, star port or an asteroid, is dropped.
	 */
	public final void showAttacked(short entityID)
	{
		if(entityID != Game.MyShipID)
		{
			for(EntityListItem item : _listItems)
			{
				if(item.getEntityId() == entityID)
				{
					item.showAttacked();
					return;
				}
			}
		}
		else _myShipItem.showAttacked();
	}

	public final void showDamaged(short entityID, int damage)
	{
		if(entityID != Game.MyShipID)
		{
			for(EntityListItem item : _listItems)
			{
				if(item.getEntityId() == entityID)
				{
					item.showDamaged(damage);
					return;
				}
			}
		}
		else _myShipItem.showDamaged(damage);
	}

	public final void showHealed(short entityID, int heal)
	{
		if(entityID != Game.MyShipID)
		{
			for(EntityListItem item : _listItems)
			{
				if(item.getEntityId() == entityID)
				{
					item.showHealed(heal);
					return;
				}
			}
		}
		else _myShipItem.showHealed(heal);
	}

	/**
	 * Only the four asteroid slots can show a harvest.
	 */
	public final void showHarvested(short entityID)
	{
		for(int index = 0; index < _asteroidItems.length; ++index)
		{
			if(_asteroidItems[index].getEntityId() == entityID)
			{
				_asteroidItems[index].showHarvested();
				break;
			}
		}
	}
	
	/**
	 * Finds a row in three steps. First a ship row already bound to this id, then the first ship
	 * row whose Layout has no parent (a detached, reusable row), and last a new row added to the
	 * pool. The pool never shrinks. A new row is not attached here; the caller adds it to
	 * _entityList.
	 */
	private final ShipListItem getShipListItem(short entityId)
	{
		for(EntityListItem item : _listItems)
		{
			if(item.Type == EntityListItem.SHIP_ITEM && item.getEntityId() == entityId)
			{
				return (ShipListItem)item;
			}
		}
		
		for(EntityListItem item : _listItems)
		{
			if(item.Type == EntityListItem.SHIP_ITEM && item.Layout.getParent() == null)
			{
				return (ShipListItem)item;
			}
		}
		
		if(Game.DEBUG) Log.i(TAG, "Created new ShipListItem");
		ShipListItem newItem = new ShipListItem(Parent);
		_listItems.add(newItem);
		return newItem;
	}
	
	/**
	 * Same three-step lookup as getShipListItem, restricted to cargo rows.
	 */
	private final CargoListItem getCargoListItem(short entityId)
	{
		for(EntityListItem item : _listItems)
		{
			if(item.Type == EntityListItem.CARGO_ITEM && item.getEntityId() == entityId)
			{
				return (CargoListItem)item;
			}
		}
		
		for(EntityListItem item : _listItems)
		{
			if(item.Type == EntityListItem.CARGO_ITEM && item.Layout.getParent() == null)
			{
				return (CargoListItem)item;
			}
		}

		if(Game.DEBUG) Log.i(TAG, "Created new CargoListItem");
		CargoListItem newItem = new CargoListItem(Parent);
		_listItems.add(newItem);
		return newItem;		
	}
	
	/**
	 * Same three-step lookup as getShipListItem, restricted to NPC rows.
	 */
	private final NpcListItem getNpcListItem(short entityId)
	{
		for(EntityListItem item : _listItems)
		{
			if(item.Type == EntityListItem.NPC_ITEM && item.getEntityId() == entityId)
			{
				return (NpcListItem)item;
			}
		}
		
		for(EntityListItem item : _listItems)
		{
			if(item.Type == EntityListItem.NPC_ITEM && item.Layout.getParent() == null)
			{
				return (NpcListItem)item;
			}
		}

		if(Game.DEBUG) Log.i(TAG, "Created new NpcListItem");
		NpcListItem newItem = new NpcListItem(Parent);
		_listItems.add(newItem);
		return newItem;
	}
	
	@Override
	public void updateModeSplash(float elapsed) { }

	@Override
	public void updateModeMainMenu(float elapsed) { }

	@Override
	public void updateModeGame(float elapsed, ClientPlayer myPlayer, Ship myShip, ClientSector mySector, ClientCorp myCorp)
	{
		// A non-null InfoSector means another sector's snapshot is being viewed, not the live
		// entity state.
		if(GameSurfaceView.InfoSector != null) updateHistory(GameSurfaceView.InfoSector);
		else updateCurrent(elapsed, myShip);
	}
	
	private final void updateHistory(ClientSector sector)
	{
		// Visibility is switched only when the viewed sector changes, not on every frame.
		if(_lastHistorySector != sector)
		{
			_lastHistorySector = sector;
			
			setViewVisibility(_scanButton, View.VISIBLE);
			setViewVisibility(_myShipItem.Layout, View.GONE);
		}
		
		_starPortItem.Updated = false;
		_planetItem.Updated = false;

		for(AsteroidListItem item : _asteroidItems) item.Updated = false;

		// Fixed rows for objects that exist are refreshed; the show/hide step at the end relies on
		// these calls setting Updated.
		if(sector.Planet != null)
		{
			_planetItem.updateEcho(sector.Planet);
		}

		if(sector.StarPort != null)
		{
			_starPortItem.updateEcho(sector.StarPort);
		}
		
		if(sector.AsteroidA != null)
		{
			// Asteroid fields A to D map to slots 0 to 3 in order.
			_asteroidItems[0].updateEcho(sector.AsteroidA);
		}

		if(sector.AsteroidB != null)
		{
			_asteroidItems[1].updateEcho(sector.AsteroidB);
		}

		if(sector.AsteroidC != null)
		{
			_asteroidItems[2].updateEcho(sector.AsteroidC);
		}

		if(sector.AsteroidD != null)
		{
			_asteroidItems[3].updateEcho(sector.AsteroidD);
		}

		// A snapshot lists no ships, cargo or NPCs, so every pooled row loses its id and is
		// detached, ready for reuse.
		for(EntityListItem item : _listItems)
		{
			item.Updated = false;
			item.clearEntityId();

			if(item.Layout.getParent() != null) _entityList.removeView(item.Layout);
		}		
				
		if(_starPortItem.Updated == false) _starPortItem.hide();
		else _starPortItem.show();

		if(_planetItem.Updated == false) _planetItem.hide();
		else _planetItem.show();

		for(AsteroidListItem item : _asteroidItems)
		{
			if(item.Updated == false) item.hide();
			else item.show();
		}
	}
	
	private final void updateCurrent(float elapsed, Ship myShip)
	{		
		// Leaving history mode restores the own-ship row and hides the scan button, once per
		// change.
		if(_lastHistorySector != null)
		{
			_lastHistorySector = null;
			
			setViewVisibility(_myShipItem.Layout, View.VISIBLE);
			setViewVisibility(_scanButton, View.GONE);
		}
		
		_myShipItem.update(elapsed, myShip);

		_starPortItem.Updated = false;
		_planetItem.Updated = false;

		for(AsteroidListItem item : _asteroidItems) item.Updated = false;

		// Rows the entity loop below does not touch keep false and are detached after it.
		for(EntityListItem item : _listItems) item.Updated = false;
		
		// Slots are filled in the order getEntities returns asteroids, so at most four asteroids
		// per frame fit the four slots.
		int curAsteroid = 0;
		for(Entity entity : Game.State.getEntities())
		{
			switch(entity.Type)
			{
				case Entity.ASTEROID:
					_asteroidItems[curAsteroid++].update(elapsed, (Asteroid)entity);
					break;

				case Entity.PLANET:
					_planetItem.update(elapsed, (Planet)entity);
					break;

				case Entity.CARGO:
				{
					CargoListItem item = getCargoListItem(entity.ID);
					item.update((Cargo)entity);
					
					// A row that is bound again stays where it is. Only a reused or new row is
					// attached, at the end of the list.
					if(item.Layout.getParent() == null) _entityList.addView(item.Layout, _params);
					break;
				}
				case Entity.SHIP:
					// The player's own ship is shown by _myShipItem, not by a pooled row.
					if(entity.ID != myShip.ID) // skip myself
					{
						ShipListItem item = getShipListItem(entity.ID);
						item.update(elapsed, (Ship)entity);
						
						if(item.Layout.getParent() == null) _entityList.addView(item.Layout, _params);
					}
					break;

				case Entity.STARPORT:
					_starPortItem.update((StarPort)entity);
					break;
					
				default:
				{
					// Other types get an NPC row only if they are CombatEntity instances; anything
					// else is not listed.
					if(entity instanceof CombatEntity)
					{				
						NpcListItem item = getNpcListItem(entity.ID);
						item.update(elapsed, (CombatEntity)entity);
						
						if(item.Layout.getParent() == null) _entityList.addView(item.Layout, _params);
					}
				}
			}
		}

		// Clearing the id keeps events for entities that have gone from reaching a reused row.
		// Detaching makes the row available to the getXxxListItem lookups.
		for(EntityListItem item : _listItems)
		{
			if(item.Updated == false)
			{
				item.clearEntityId();

				if(item.Layout.getParent() != null) _entityList.removeView(item.Layout);
			}
		}
		
		// Fixed rows are hidden with GONE rather than removed, so they keep their place in the
		// list.
		if(_starPortItem.Updated == false) _starPortItem.hide();
		else _starPortItem.show();

		if(_planetItem.Updated == false) _planetItem.hide();
		else _planetItem.show();

		for(AsteroidListItem item : _asteroidItems)
		{
			if(item.Updated == false) item.hide();
			else item.show();
		}
	}
	
	private ClientSector _lastHistorySector;

	private final LinearLayout _entityList;
	/**
	 * Parent is set by the super constructor before field initializers run, so this lookup works.
	 */
	private final Button _scanButton = (Button)Parent.findViewById(R.id.sectorscanbutton);

	private final PlanetListItem _planetItem;
	private final StarPortListItem _starPortItem;
	private final ShipListItem _myShipItem;
	private final AsteroidListItem[] _asteroidItems = new AsteroidListItem[4];
	private final ArrayList<EntityListItem> _listItems = new ArrayList<EntityListItem>();

	/**
	 * Every row added to the list fills the width and wraps its content height.
	 */
	private final static ViewGroup.LayoutParams _params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
}

/*
 * Client-side cache of the players, corporations and entities the server has described, kept in
 * concurrent maps keyed by short IDs. getPlayer and getCorp never miss: an unknown ID gets a
 * placeholder entry at once and a request goes out over Game.Network, and createPlayer or
 * createCorp later fills that same object from the server's update. Entities are replaced
 * wholesale by setEntities or changed one at a time. Each player-owned entity pulls in its player
 * and corporation the same way. The sorted online-player list is rebuilt lazily, only when
 * RefreshOnlinePlayers has been set.
 */
package mitetor.client;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import mitetor.library.Entity;
import mitetor.library.Planet;
import mitetor.library.PlayerCombatEntity;
import mitetor.library.RequestCorp;
import mitetor.library.RequestPlayer;
import mitetor.library.Ship;
import mitetor.library.StarPort;
import mitetor.library.UpdateCorporation;
import mitetor.library.UpdatePlayer;

public class GameStateManager
{
	private static final String TAG = "MiteTor.GameStateManager";
	
	/**
	 * Orders players alphabetically, ignoring case, for the online list.
	 */
	private final class NameComparator implements Comparator<ClientPlayer>
	{
		public final int compare(ClientPlayer p1, ClientPlayer p2)
		{
			return p1.Name.compareToIgnoreCase(p2.Name);
		}	
	}
	
	private ArrayList<ClientPlayer> _onlinePlayers = new ArrayList<ClientPlayer>();
	/**
	 * Initial capacities of 500 and 100 with concurrency level 1, which sizes each map for a
	 * single writing thread.
	 */
	private final ConcurrentHashMap<Short, ClientPlayer> _players = new ConcurrentHashMap<Short, ClientPlayer>(500, .75f, 1);
	private final ConcurrentHashMap<Short, ClientCorp> _corps = new ConcurrentHashMap<Short, ClientCorp>(500, .75f, 1);
	private final ConcurrentHashMap<Short, Entity> _entities = new ConcurrentHashMap<Short, Entity>(100, .75f, 1);
	private final NameComparator _nameComparator = new NameComparator();
	
	/**
	 * Set elsewhere when online status may have changed; getOnlinePlayers clears it after
	 * rebuilding.
	 */
	public boolean RefreshOnlinePlayers = false;
	
	public final void clear()
	{
		if (!_players.isEmpty())
			_players.clear();
		
		if (!_corps.isEmpty())
			_corps.clear();
		
		if (!_entities.isEmpty())
			_entities.clear();
		
		// A new list replaces the old one instead of clearing it, so a collection already returned
		// by getOnlinePlayers keeps its contents.
		if (!_onlinePlayers.isEmpty())
			_onlinePlayers = new ArrayList<ClientPlayer>();

		RefreshOnlinePlayers = false;
	}
	
    public final Ship getShip(ClientPlayer player)
    {
    	// Linear scan over all entities that returns the first Ship whose PlayerID equals the
    	// player's ID, or null.
    	for (Entity entity : _entities.values())
    	{
    		if (entity instanceof Ship)
    		{
	    		Ship ship = (Ship) entity;
	    		if (ship.PlayerID == player.ID)
	    			return ship;
    		}
    	}

    	return null;
    }
    
    public final Planet getPlanet()
    {
    	// Returns the first planet in map iteration order, which ConcurrentHashMap does not
    	// define, so with several planets any one of them may come back.
    	for (Entity e : _entities.values())
    	{
    		if (e.Type == Entity.PLANET)
    			return (Planet) e;
    	}
    	
    	return null;
    }
    
    public final StarPort getStarPort()
    {
    	for (Entity e : _entities.values())
    	{
    		if (e.Type == Entity.STARPORT)
    			return (StarPort) e;
    	}
    	
    	return null;
    }
    
    public final int getEntityCount(byte type)
    {
    	int count = 0;
    	for (Entity e : _entities.values())
    	{
    		if (e.Type == type)
    			count++;
    	}
    	
    	return count;
    }
    
    public final boolean hasEntityOfType(byte type)
    {
    	for (Entity e : _entities.values())
    	{
    		if (e.Type == type)
    			return true;
    	}
    	
    	return false;
    }
    
    /**
     * Compares each entity's ID field instead of looking up the key; addEntity keys by entity.ID,
     * but setEntities keeps whatever keys the caller's map used.
     */
    public final boolean hasEntity(short id)
    {
    	for (Entity entity : _entities.values())
    	{
    		if (entity.ID == id)
    			return true;
    	}
    	
    	return false;
    }

    /**
     * Live views of the maps, not copies: they reflect later changes, and iterating them does not
     * throw on concurrent updates.
     */
    public final Collection<ClientPlayer> getPlayers()
    {
    	return _players.values();
    }
    
    public final Collection<ClientCorp> getCorps()
    {
    	return _corps.values();
    }
    
    public final Collection<Entity> getEntities()
    {
    	return _entities.values();
    }
    
    // Updates
    
    public final ClientPlayer createPlayer(UpdatePlayer cmd)
    {
    	// Reuses any placeholder that getPlayer created for this ID, so objects already handed out
    	// receive the server's data.
    	ClientPlayer player = _players.get(cmd.PlayerID);
    	if (player == null)
    	{
    		player = new ClientPlayer(cmd.PlayerID);
    		_players.put(player.ID, player);
    	}
    	player.set(cmd);
    	return player;
    }
    
    public final ClientCorp createCorp(UpdateCorporation cmd)
    {
    	ClientCorp corp = _corps.get(cmd.ID);
    	if (corp == null)
    	{
    		corp = new ClientCorp(cmd.ID);
    		_corps.put(corp.ID, corp);
    	}
    	corp.set(cmd);
    	return corp;
    }
    
    /**
     * Gets a player and requests from network if not found
     */
    public final ClientPlayer getPlayer(short id)
    {
    	// Short.MIN_VALUE is treated as no ID and yields null without sending a request.
    	if (id == Short.MIN_VALUE)
   		 	return null;
    	
    	ClientPlayer p = _players.get(id);
    	if (p == null)
    	{
    		// A repeated call for the same ID finds this placeholder and sends no second request.
    		p = new ClientPlayer(id);
    		Game.Network.send(new RequestPlayer(id));
    		_players.put(p.ID, p);
    		Log.i(TAG, "Requesting PLAYER " + id);
    	}
    	return p;
    }
    
    /**
     * Gets a corp and requests from network if not found
     */
    public final ClientCorp getCorp(short id)
    {
    	if (id == Short.MIN_VALUE)
    		return null;
    	
    	ClientCorp c = _corps.get(id);
    	if (c == null)
    	{
    		c = new ClientCorp(id);
    		Game.Network.send(new RequestCorp(id));
    		_corps.put(c.ID, c);
    		Log.i(TAG, "Requesting CORPORATION " + id);
    	}
    	return c;
    }
    
    public final void setEntities(Map<Short, Entity> entities)
    {
    	if (!_entities.isEmpty())
    		_entities.clear();
    	
		// Populate the list
    	_entities.putAll(entities);
    	
		// Populate players and corporations
		for (Entity e : entities.values())
		{
			// Only PlayerCombatEntity carries owner IDs; resolving them here starts a fetch for
			// any player or corporation not yet known.
			if (e instanceof PlayerCombatEntity)
			{
				PlayerCombatEntity pc = (PlayerCombatEntity) e;
				getPlayer(pc.PlayerID);
				getCorp(pc.CorpID);
			}
		}
    }
    
    public final Entity addEntity(Entity entity)
    {
    	if (entity instanceof PlayerCombatEntity)
		{
			PlayerCombatEntity pe = (PlayerCombatEntity) entity;
			getPlayer(pe.PlayerID);
			getCorp(pe.CorpID);
		}
    	// Returns the entity previously stored under this ID, or null if the ID is new.
    	return _entities.put(entity.ID, entity);
    }
    
    public final Entity getEntity(short id)
    {
    	return _entities.get(id);
    }
    
    public final Entity removeEntity(short id)
    {
    	return _entities.remove(id);
    }
    
    public final Collection<ClientPlayer> getOnlinePlayers()
    {
    	// Example: online players bob, Alice and carl come back as Alice, bob, carl. While the
    	// flag is false, the cached list is returned even if Online flags have changed.
    	if (RefreshOnlinePlayers)
    	{
    		RefreshOnlinePlayers = false;
    		ArrayList<ClientPlayer> players = new ArrayList<ClientPlayer>(300);
    		for (ClientPlayer p : _players.values())
    		{
    			if (p.Online)
    				players.add(p);
    		}
    		Collections.sort(players, _nameComparator);
    		_onlinePlayers = players;
    	}
    	return _onlinePlayers;
    }
}

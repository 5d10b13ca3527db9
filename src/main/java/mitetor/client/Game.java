/*
 * Holds the client's whole view of the game as static state: the sector grid, the player's own
 * IDs, money, cooldown timers, attack and harvest targets, and the travel course. update(elapsed)
 * drives each frame. It first drains queued server commands through processCommands, which passes
 * each to an overloaded process method that changes this shared state and queues chat
 * notifications and sounds. It then settles pending player location refreshes, counts down the
 * timers, and sends attack, harvest and move requests once the matching cooldown reaches zero.
 * Short.MIN_VALUE stands for "none" in every ID field. Sectors are allocated once and only reset
 * afterwards.
 */
package mitetor.client;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArrayList;

import mitetor.library.Asteroid;
import mitetor.library.Cargo;
import mitetor.library.CombatEntity;
import mitetor.library.Command;
import mitetor.library.CorpRankType;
import mitetor.library.Direction;
import mitetor.library.Entity;
import mitetor.library.EventEntityAttackEntity;
import mitetor.library.EventEntityDepart;
import mitetor.library.EventEntityDestroyed;
import mitetor.library.EventEntityUpdate;
import mitetor.library.EventHarvests;
import mitetor.library.EventTransfer;
import mitetor.library.Handshake;
import mitetor.library.Heteroclite;
import mitetor.library.Mission;
import mitetor.library.Notice;
import mitetor.library.NoticeType;
import mitetor.library.NpcCombatEntity;
import mitetor.library.Pirate;
import mitetor.library.PlayerCombatEntity;
import mitetor.library.RNG;
import mitetor.library.RequestAttack;
import mitetor.library.RequestHarvest;
import mitetor.library.RequestMove;
import mitetor.library.Sector;
import mitetor.library.Settings;
import mitetor.library.Ship;
import mitetor.library.ShipClass;
import mitetor.library.UpdateCorpStatus;
import mitetor.library.UpdateCorporation;
import mitetor.library.UpdateCurrentSector;
import mitetor.library.UpdateForum;
import mitetor.library.UpdatePID;
import mitetor.library.UpdatePlayer;
import mitetor.library.UpdatePlayerCooldowns;
import mitetor.library.UpdatePlayerCredits;
import mitetor.library.UpdatePlayerLoad;
import mitetor.library.UpdatePlayerLocation;
import mitetor.library.UpdatePlayerMission;
import mitetor.library.UpdatePlayerStatus;
import mitetor.library.UpdateSectorEcho;

public final class Game
{
	public static final String TAG = "MiteTor";
	/**
	 * When set, clear() writes a log line on each call.
	 */
	public static boolean DEBUG = false;
	public static final NetworkManager Network = new NetworkManager();
	public static final GameStateManager State = new GameStateManager();
	private final static PathFinder _pathfinder = new PathFinder();
	/**
	 * Stays null before the first UpdateCurrentSector and after clear(); updateCourse returns
	 * early and findPath raises an alert while it is null.
	 */
	public static ClientSector MySector; 
	public static Mission CurrentMission;
	/**
	 * Switch for travelling along Course; updateCourse forces it false whenever Course is empty,
	 * and clearCourse resets it.
	 */
	public static boolean CourseGo;
	/**
	 * Ordered hops, with index 0 as the next sector to enter. Iteration works on a snapshot, so
	 * updateCourse can remove entries while it walks the list.
	 */
	public static final CopyOnWriteArrayList<ClientSector> Course = new CopyOnWriteArrayList<ClientSector>();
	/**
	 * Indexed [x][y] and filled once by the static block; use getSector for coordinates that may
	 * lie off the map.
	 */
	public static final ClientSector[][] Sectors = new ClientSector[Settings.MapSize][Settings.MapSize];
	/**
	 * Receives every command that processCommands has no case for.
	 */
	public static final Vector<Command> UICommands = new Vector<Command>();
	public static final Vector<GameNotification> Notifications = new Vector<GameNotification>();
	public static byte InsuranceClass;
	public static int Credits;
	public static int BlackDollars;
	/**
	 * Each *_Mili field holds the milliseconds left on its timer. The elapsed time is subtracted
	 * while the value is positive, so it can end below zero; every check therefore tests <= 0
	 * rather than == 0.
	 */
	public static int HyperDrive_Mili;
	public static int AttackCooldown_Mili;
	public static int MoveCooldown_Mili;
	public static int HarvestCooldown_Mili;
	public static int RepairCooldown_Mili;
	/**
	 * MyPlayerID, MyShipID and MyCorpID hold Short.MIN_VALUE until the server supplies them.
	 */
	public static short MyPlayerID;
	public static short MyShipID;
	public static short MyCorpID;
	public static byte MyCorpRank;
	/**
	 * Target IDs hold Short.MIN_VALUE when idle; toggleAttack and toggleHarvest flip them, and the
	 * update methods clear them when the target becomes invalid.
	 */
	public static short AttackTargetID;
	public static short HarvestTargetID;
	public static short FollowShipID;
	/**
	 * Direction that the followed ship jumped. It is set by EventEntityDepart and reset to None on
	 * arrival in a new sector, so only one follow move is sent per jump.
	 */
	public static byte FollowDirection;
	/**
	 * These four ID queues are only appended to here. AttackNotice gets attacker IDs, DamageNotice
	 * and HealNotice get entities whose hull fell or rose, and HarvestNotice gets harvest targets.
	 */
	public static final Vector<Short> AttackNotice = new Vector<Short>();
	public static final Vector<Short> DamageNotice = new Vector<Short>();
	public static final Vector<Short> HealNotice = new Vector<Short>();
	public static final Vector<Short> HarvestNotice = new Vector<Short>();
	/**
	 * Keyed by player ID, so several location or status updates for one player in a frame end up
	 * as one entry; update() drains it and clears it.
	 */
	private static final HashMap<Short, ClientPlayer> _refreshPlayers = new HashMap<Short, ClientPlayer>();
	
	/**
	 * Runs clear() after allocating the sectors so that the ID fields start at Short.MIN_VALUE
	 * instead of Java's default 0.
	 */
	static
	{
		// Generate all the sectors.
		for (byte x = 0; x < Settings.MapSize; x++)
		{
			for (byte y = 0; y < Settings.MapSize; y++)
			{
				Game.Sectors[x][y] = new ClientSector(x, y);
			}
		}
		
		clear();
	}
	
	/**
	 * Casts whatever State holds under MyShipID; updateAttack and updateHarvest check the result
	 * for null.
	 */
	public static final Ship getMyShip()
	{
		return (Ship)State.getEntity(Game.MyShipID);
	}
	
	public static final ClientPlayer getMyPlayer()
	{
		return State.getPlayer(Game.MyPlayerID);
	}
	
	public static final ClientCorp getMyCorp()
	{
		return State.getCorp(Game.MyCorpID);
	}
	
	/**
	 * While hyperdrive time remains, a fixed 5000 ms replaces the ship's normal move cooldown; at
	 * 0 or below the Ship constant is used.
	 */
	public static final int getMoveCooldown()
	{
		if (HyperDrive_Mili <= 0)
			return Ship.COOLDOWN_MOVE_MILI;

		return 5000;
	}
	
	/**
	 * Picking up cargo uses a fixed 2000 ms; every other harvest uses the Ship constant.
	 */
	public static final int getHarvestCooldown(boolean targetIsCargo)
	{
		if (targetIsCargo)
			return 2000;
		
		return Ship.COOLDOWN_HARVEST_MILI;
	}
	
	/**
	 * The integer division happens before Math.round, so whole seconds are truncated: 2999 ms
	 * gives "2" and 999 ms gives "0". At zero or below the text is empty. The drive, harvest and
	 * repair text methods below work the same way.
	 */
	public static final String getAttackCooldownText()
	{
		if (Game.AttackCooldown_Mili <=0)
			return "";
		else
			return Integer.toString(Math.round(Game.AttackCooldown_Mili/1000));  
	}

	public static final String getDriveCooldownText()
	{
		if (Game.MoveCooldown_Mili <=0)
			return "";
		else
			return Integer.toString(Math.round(Game.MoveCooldown_Mili/1000)); 
	}

	public static final String getHarvestCooldownText()
	{
		if (Game.HarvestCooldown_Mili <=0)
			return "";
		else
			return Integer.toString(Math.round(Game.HarvestCooldown_Mili/1000)); 
	}
	
	/**
	 * Converts to whole minutes with truncation: 150000 ms / 60 = 2500, / 1000 = 2, giving "2 m".
	 * Unlike the other timers it shows "0 m" rather than an empty string.
	 */
	public static final String getHyperDriveText()
	{
		if (Game.HyperDrive_Mili <=0)
			return "0 m";
		else
			return Integer.toString(Math.round(Game.HyperDrive_Mili/60/1000)) + " m"; 
	}

	public static final String getRepairCooldownText()
	{
		if (Game.RepairCooldown_Mili <=0)
			return "";
		else
			return Integer.toString(Math.round(Game.RepairCooldown_Mili/1000)); 
	}
	
	/**
	 * Resets all session state. clearCourse runs first so it can unset IsInCourse on the sectors
	 * still listed in Course; the sectors themselves are cleared last, in place, so any references
	 * to them stay valid.
	 */
	public static final void clear()
	{
		if (DEBUG) Log.i(TAG, "clear()");
		
		clearCourse();
		CourseGo = false;
		State.clear();
		InsuranceClass = 0;
		MySector = null;
		CurrentMission = null;
		MyPlayerID = Short.MIN_VALUE;
		MyShipID = Short.MIN_VALUE;
		MyCorpID = Short.MIN_VALUE;
		MyCorpRank = CorpRankType.RECRUIT;
		Credits = 0;
		BlackDollars = 0;
		HyperDrive_Mili = 0;
		AttackCooldown_Mili = 0;
		MoveCooldown_Mili = 0;
		HarvestCooldown_Mili = 0;
		RepairCooldown_Mili = 0;
		AttackTargetID = Short.MIN_VALUE;
		HarvestTargetID = Short.MIN_VALUE;
		FollowShipID = Short.MIN_VALUE;
		FollowDirection = Direction.None;
		
		for (byte x = 0; x < Settings.MapSize; x++)
		{
			for (byte y = 0; y < Settings.MapSize; y++)
			{
				Game.Sectors[x][y].clear();
			}
		}
	}
	
	/**
	 * Selecting the current target again stops harvesting. Selecting a new one only stores it; the
	 * request itself is sent by updateHarvest once the cooldown ends, and the beep warns that a
	 * wait is pending.
	 */
	public static final void toggleHarvest(final short targetID)
	{
		if (HarvestTargetID == targetID)
		{
			Sound.beep();
			HarvestTargetID = Short.MIN_VALUE;
		}
		else
		{
			HarvestTargetID = targetID;
			
			if (HarvestCooldown_Mili > 0)
				Sound.beep();
		}
	}
	
	/**
	 * Same toggle rule as toggleHarvest, for the attack target; updateAttack does the sending and
	 * validation.
	 */
	public static final void toggleAttack(final short targetID)
	{
		if (AttackTargetID == targetID)
		{
			AttackTargetID = Short.MIN_VALUE;
			Sound.beep();
		}
		else
		{
			AttackTargetID = targetID;
			
			if (AttackCooldown_Mili > 0)
				Sound.beep();
		}
	}

	/**
	 * processCommands runs before the timers tick so that cooldowns from UpdatePlayerCooldowns and
	 * a newly entered sector take effect in this same frame.
	 */
	public static final void update(final int elapsedMilis)
	{
		// Process incoming network commands prior to cooldown updates.
		processCommands();
		
		// Process any pending player location refreshes.
		if (!Game._refreshPlayers.isEmpty())
		{
			// Each queued player is first detached from a stale sector and then attached to its
			// current one, so a move shows up as a removal from the old sector and an insertion
			// into the new one.
			for (final ClientPlayer player : Game._refreshPlayers.values())
			{
				// Remove players who moved, went offline or are not in our corp.
				if ((player.Sector != null) && ((player.Sector.X != player.X) || (player.Sector.Y != player.Y) || (!player.Online) || (Game.MyCorpID == Short.MIN_VALUE) || (Game.MyCorpID != player.CorpID)))
				{
					// Remove this player from their old sector.
					player.Sector.Players.remove(Short.valueOf(player.ID));
					player.Sector = null;
				}
	
				// Add online players to their current sector.
				if (Game.MyCorpID != Short.MIN_VALUE)
				{
					if ((player.CorpID == Game.MyCorpID) && (player.Online))
					{
						final ClientSector sector = Game.getSector(player.X, player.Y);
						
						if (sector != null)
						{
							if (player.Sector != sector)
							{
								player.Sector = sector;
								sector.Players.put(Short.valueOf(player.ID), player);
							}
						}
					}
				}
				else
				{
					// When we have no corp and the refreshed player is ourselves, every sector's
					// Players map is emptied and every known player is detached. After leaving a
					// corp, for example, no corp mates remain on the map.
					if (player.ID == Game.MyPlayerID)
					{
						for (int x = 0; x < Settings.MapSize; x++)
						{
							for (int y = 0; y < Settings.MapSize; y++)
							{
								Game.Sectors[x][y].Players.clear();
							}
						}
						
						// Detach all players from their sectors.
						for (final ClientPlayer p : Game.State.getPlayers())
						{
							p.Sector = null;
						}
					}
				}
			}
			
			// Notify the player manager.
			Game.State.RefreshOnlinePlayers = true;
			
			Game._refreshPlayers.clear();
		}
		
		// Update cooldowns.
		if (MoveCooldown_Mili > 0)
			MoveCooldown_Mili -= elapsedMilis;
		if (HyperDrive_Mili > 0)
			HyperDrive_Mili -= elapsedMilis;
		if (RepairCooldown_Mili > 0)
			RepairCooldown_Mili -= elapsedMilis;
		
		// Update attack & harvest.
		final Ship myShip = getMyShip();
		updateAttack(elapsedMilis, myShip);
		updateHarvest(elapsedMilis, myShip);
		updateCourse();
	}
	
	/**
	 * Loops until getNextCommand returns null, so every command queued by the network is handled
	 * within one frame.
	 */
	private static final void processCommands()
	{
		// Get the next command to process.
		Command command = Network.getNextCommand();

		while (command != null)
		{
			// Process the command based on its type.
			switch (command.Type)
			{
				case Command.HANDSHAKE:
					process((Handshake)command);
					break;

				case Command.ALIVE:
					Network.gotAlive();
					break;

				case Command.NOTICE:
					process((Notice)command);
					break;

				case Command.UPDATE_PLAYER:
					process((UpdatePlayer)command);
					break;
					
				case Command.UPDATE_CORPORATION:
					process((UpdateCorporation)command);
					break;

				case Command.UPDATE_CURRENT_SECTOR:
					process((UpdateCurrentSector)command);
					break;
					
				case Command.UPDATE_PID:
					process((UpdatePID)command);
					break;

				case Command.UPDATE_PLAYER_LOAD:
					process((UpdatePlayerLoad)command);
					break;
					
				case Command.UPDATE_PLAYER_COOLDOWNS:
					process((UpdatePlayerCooldowns)command);
					break;
					
				case Command.UPDATE_PLAYER_CREDITS:
					process((UpdatePlayerCredits)command);
					break;
					
				case Command.UPDATE_PLAYER_MISSION:
					process((UpdatePlayerMission)command);
					break;
					
				case Command.UPDATE_PLAYER_LOCATION:
					process((UpdatePlayerLocation)command);
					break;
					
				case Command.UPDATE_PLAYER_STATUS:
					process((UpdatePlayerStatus)command);
					break;
					
				case Command.UPDATE_SECTOR_ECHO:
					process((UpdateSectorEcho)command);
					break;
					
				case Command.UPDATE_CORP_STATUS:
					process((UpdateCorpStatus)command);
					break;

				case Command.EVENT_ENTITY_DEPART:
					process((EventEntityDepart)command);
					break;

				case Command.EVENT_ENTITY_UPDATE:
					process((EventEntityUpdate)command);
					break;

				case Command.EVENT_HARVESTS:
					process((EventHarvests)command);
					break;

				case Command.EVENT_ENTITY_ATTACK_ENTITY:
					process((EventEntityAttackEntity)command);
					break;

				case Command.EVENT_ENTITY_DESTROYED:
					process((EventEntityDestroyed)command);
					break;
					
				case Command.EVENT_TRANSFER:
					process((EventTransfer)command);
					break;
				case Command.UPDATE_FORUM:
					// The forum message is kept on its player and lands in the Forum tab.
					Game.State.getPlayer(((UpdateForum)command).PlayerID).set((UpdateForum)command);
					Game.addNotification(((UpdateForum)command).Message, ChatEventType.FORUM);
					break;

				// Unhandled types are logged and passed on unchanged to UICommands.
				default:
					Log.i(TAG, "Dropped Command: " + command.getClass().getSimpleName());
					Game.UICommands.add(command);
					break;
			}
			
			// Get the next command.
			command = Network.getNextCommand();
		}
	}
	
	/**
	 * The cooldown keeps ticking even with no target. Any failed check below clears the target and
	 * raises an alert once, so each warning notification is added only once rather than every
	 * frame.
	 */
	private static final void updateAttack(final int elapsedMilis, final Ship myShip)
	{
		// Don't do anything if we don't have a target.
		
		if (AttackCooldown_Mili > 0)
			AttackCooldown_Mili -= elapsedMilis;
		
		if (AttackTargetID == Short.MIN_VALUE)
			return;
		
		final CombatEntity target = (CombatEntity)Game.State.getEntity(Game.AttackTargetID);
		boolean outOfRange = false;
		
		// If we have no sector, no ship or no living target then disable attack. An uncolonized
		// planet, whose hull is zero, may still be bombarded.
		if ((Game.MySector == null) || (myShip == null) || (target == null) || (target.Hull <= 0 && target.Type != Entity.PLANET))
		{
			outOfRange = true;
		}
		else
		{
			// Don't attack friends.
			if (myShip.isFriend(target))
			{
				Game.addNotification("Cannot attack friendly targets!", ChatEventType.NONE);
				outOfRange = true;
			}
			else
			{
				// If we are not in a combat sector, disable attack.
				if (Game.MySector.Class == Sector.PROTECTED)
				{
					Game.addNotification("Combat not allowed here!", ChatEventType.NONE);
					outOfRange = true;
				}
				else
				{
					// If we are shipless, disable attack on players.
					if ((myShip.Class == ShipClass.Shuttle) && (target instanceof PlayerCombatEntity))
					{
						Game.addNotification("Shuttles may not engage in PvP!", ChatEventType.NONE);
						outOfRange = true;
					}
					else
					{
						// If this sector is PvP free, disable attack on players.
						// Targets that are not players can still be attacked here.
						if ((Game.MySector.Class == Sector.INNER) && (target instanceof PlayerCombatEntity))
						{
							Game.addNotification("PvP not allowed here!", ChatEventType.NONE);
							outOfRange = true;
						}
					}
				}
			}
		}
		
		// Set by every rejection above, not only by distance.
		if (outOfRange)
		{
			AttackTargetID = Short.MIN_VALUE;
			Sound.alert();
			return;
		}
		
		// Process attack once the cooldown has expired.
		if (AttackCooldown_Mili <= 0)
		{
			Game.AttackNotice.add(Short.valueOf(myShip.ID));
			
			AttackCooldown_Mili = myShip.getAttackSpeedMilis();
			
			Sound.shipAttack(myShip.Class);
	
			// If this is a destroyed planet, notify the user.
			if ((target.Type == Entity.PLANET) && (target.Hull <= 0))
			{
				Game.addNotification("You bombard an uncolonized planet!", ChatEventType.EVENTS);
				return;
			}
			
			// Attack the selected entity.
			Network.send(new RequestAttack(Game.AttackTargetID));
		}
	}
	
	/**
	 * Like updateAttack, the harvest cooldown ticks whether or not a target is set.
	 */
	private static final void updateHarvest(final int elapsedMilis, final Ship myShip)
	{
		// Don't do anything if we don't have a target.
		
		if (HarvestCooldown_Mili > 0)
			HarvestCooldown_Mili -= elapsedMilis;

		if (HarvestTargetID == Short.MIN_VALUE)
		{
			HarvestTargetID = Short.MIN_VALUE;
			return;
		}
		
		final Entity target = Game.State.getEntity(Game.HarvestTargetID);
		
		// A target that has left State, for example one destroyed or departed, ends the harvest
		// silently.
		if ((myShip == null) || (target == null))
		{
			HarvestTargetID = Short.MIN_VALUE;
			return;
		}
		
		// Handle the harvesting of different objects.
		switch (target.Type)
		{
			case Entity.CARGO:
			{
				final Cargo cargo = (Cargo)target;
				
				// If we can't carry it and we can't pick up any resources, stop the harvest.
				if ((myShip.getAvailableStorage() <= 0) && (cargo.Credits <= 0) && (cargo.BlackDollars <= 0))
				{
					Game.addNotification("Storage is at capacity!", ChatEventType.NONE);
					HarvestTargetID = Short.MIN_VALUE;
					Sound.alert();
					return;
				}
				else
				{
					// Harvest once the cooldown has expired.
					if (HarvestCooldown_Mili <= 0)
					{
						Sound.shipHarvest(myShip.Class);
	
						HarvestCooldown_Mili = Game.getHarvestCooldown(true);
	
						// Attempt to harvest this entity.
						Network.send(new RequestHarvest(target.ID));
					}
				}
			}
			break;
			
			case Entity.ASTEROID:
			{
				final Asteroid asteroid = (Asteroid)target;
				
				// If this asteroid is depleted, stop the harvest.
				if (asteroid.Depleted)
				{
					Game.addNotification("Asteroid is depleted!", ChatEventType.NONE);
					HarvestTargetID = Short.MIN_VALUE;
					Sound.alert();
					return;
				}
				
				// If we can't carry anymore resources, stop the harvest.
				if (myShip.getAvailableStorage() <= 0)
				{
					Game.addNotification("Storage is at capacity!", ChatEventType.NONE);
					HarvestTargetID = Short.MIN_VALUE;
					Sound.alert();
					return;
				}
				else
				{
					// Harvest once the cooldown has expired.
					if (HarvestCooldown_Mili <= 0)
					{
						Sound.shipHarvest(myShip.Class);
	
						HarvestCooldown_Mili = Game.getHarvestCooldown(false);
	
						// Attempt to harvest this entity.
						Network.send(new RequestHarvest(target.ID));
					}
				}
			}
			break;
	
			// Only cargo and asteroids can be harvested; any other entity type clears the target
			// without a message.
			default:
			{
				// Unknown target type, stop the harvest.
				HarvestTargetID = Short.MIN_VALUE;
			}
			break;
		}
	}
	
	/**
	 * A null course plays an alert and leaves the current course untouched. A real course cancels
	 * following and clears IsInCourse on every sector before marking the new ones. CourseGo is
	 * left as it is.
	 */
	public static final void setCourse(ArrayList<ClientSector> course)
	{
		if (course != null)
		{
			Game.FollowShipID = Short.MIN_VALUE;
			Game.FollowDirection = Direction.None;
			
			for (byte x = 0; x < Settings.MapSize; x++)
			{
				for (byte y = 0; y < Settings.MapSize; y++)
				{
					Game.Sectors[x][y].IsInCourse = false;
				}
			}
			
			Game.Course.clear();
			Game.Course.addAll(course);
			
			for (final ClientSector s : Game.Course)
			{
				s.IsInCourse = true;
			}
			
			Sound.on();
		}
		else
		{
			Sound.alert();
		}
	}

	/**
	 * Choosing the sector we are in clears the course. Otherwise the search is handed to
	 * _pathfinder; this method does not use its result itself.
	 */
	public static final void findPath(final ClientSector sector)
	{
		Game.FollowShipID = Short.MIN_VALUE;
		Game.FollowDirection = Direction.None;
		
		if (Game.MySector != null)
		{
			if (sector == Game.MySector)
			{
				Sound.off();
				Game.clearCourse();
			}
			else
			{
				Game._pathfinder.findPath(Game.MySector, sector);
			}
		}
		else
		{
			Sound.alert();
		}
	}
	
	/**
	 * updateCourse then checks the remaining chain again. Removing A from a course [A, B, C] makes
	 * B be checked against MySector, and any sector no longer adjacent to its predecessor is
	 * dropped as well.
	 */
	public static final void removeFromCourse(final ClientSector sector)
	{
		sector.IsInCourse = false;
		
		Game.FollowShipID = Short.MIN_VALUE;
		Game.FollowDirection = Direction.None;
		
		Game.Course.remove(sector);
		
		updateCourse();
		
		Sound.off();
	}
	
	public static final void clearCourse()
	{
		for (final ClientSector s : Game.Course)
		{
			s.IsInCourse = false;
		}
		
		Game.Course.clear();
			
		Game.CourseGo = false;
	}
	
	/**
	 * Walks the course from MySector. `from` moves forward only over sectors it keeps, so each
	 * surviving sector is adjacent to the one before it, and Course[0] is adjacent to MySector.
	 * The index is stepped back after a removal so the sector that slid into its place is still
	 * checked.
	 */
	private static final void updateCourse()
	{
		if (Game.MySector == null)
		{
			return;
		}
		
		ClientSector from = Game.MySector;
		
		for (int i = 0; i < Course.size(); i++)
		{
			final ClientSector next = Game.Course.get(i);
			
			// If the previous sector is not connected to the current sector, remove us from course.
			if (!from.isConnected(next))
			{
				next.IsInCourse = false;
				Game.Course.remove(next);
				i--;
			}
			else
			{
				next.IsInCourse = true;
				from = next;
			}
		}
		
		// Without a ship to follow, travel along the course.
		if (Game.FollowShipID == Short.MIN_VALUE)
		{
			// For example, with CourseGo true and the last hop already consumed (size 0), travel
			// switches itself off here.
			Game.CourseGo = Game.CourseGo && (Game.Course.size() > 0);
			
			if ((Game.CourseGo) && (Game.MoveCooldown_Mili <= 0))
			{
				Game.MoveCooldown_Mili = Game.getMoveCooldown();
	
				// Start the next leg of the journey.
				final byte direction = Game.MySector.getDirection(Game.Course.get(0));
				Network.send(new RequestMove(direction));
			}
		}
		else
		{
			// After a followed ship jumps, the same direction is sent once the move cooldown
			// allows. Arrival resets FollowDirection, so this sends at most one request per jump.
			if (Game.FollowDirection != Direction.None)
			{
				if (Game.MoveCooldown_Mili <= 0)
				{
					Game.MoveCooldown_Mili = Game.getMoveCooldown();
	
					// Start the next leg of the journey.
					Network.send(new RequestMove(Game.FollowDirection));
				}
			}
			else
			{
				// While waiting in the same sector, following ends if the followed ship is no
				// longer in State.
				if ((Game.FollowShipID != Short.MIN_VALUE) && (Game.State.hasEntity(Game.FollowShipID) == false))
				{
					Game.FollowShipID = Short.MIN_VALUE;
				}
			}
		}
	}
	
	/**
	 * A version mismatch stops the network permanently. A match stores the key that
	 * process(UpdatePID) later passes to each order.
	 */
	private static final void process(final Handshake command)
	{
		if (command.Version != Settings.Version)
		{
			Network.PermHalt = true;
			Network.shutdown(false);
			Sound.alert();
		}
		else
		{
			// Save the key sent with the handshake.
			Network.Key = command.Key;
		}
	}
	
	/**
	 * Every notice goes to chat; ExploreBonus is filed under EVENTS and all others under ALL.
	 * PurchaseSuccess removes the head of Orders, which is the order that process(UpdatePID) sent.
	 */
	private static final void process(final Notice command)
	{
		Game.addNotification(NoticeType.getDescription(command.Notice), (command.Notice == NoticeType.ExploreBonus ? ChatEventType.EVENTS : ChatEventType.ALL));
		
		switch (command.Notice)
		{
			case NoticeType.LoginInvalid:
				Network.Status = "Invalid Login";
				Sound.alert();
				break;
			case NoticeType.NameUnavailable:
				Network.Status = "Name Unavailable";
				Sound.alert();
				break;
			case NoticeType.PurchaseSuccess:
				// Drop the first pending order.
				if (!GameSettings.Orders.isEmpty())
					GameSettings.Orders.remove(0);
				// Save the settings.
				GameSettings.save();
				break;
		}
	}
	
	/**
	 * Only the head order is sent, built from the new PID and the handshake key. It stays in the
	 * list until a PurchaseSuccess notice removes it, so the next PID update sends it again.
	 */
	private static final void process(final UpdatePID command)
	{
		// Process any unprocessed orders.
		if (!GameSettings.Orders.isEmpty())
		{
			// Get the first command from the list.
			final Order order = GameSettings.Orders.get(0);

			// Send it over the wire.
			Network.send(order.getOrder(command.PID, Network.Key));
		}
	}
	
	/**
	 * The order of steps matters. The old sector's echoes are saved from State before setEntities
	 * replaces them, and the new sector's echoes are taken afterwards. The coordinates must lie on
	 * the map and our ship must be among the new entities, because both lookups are used without
	 * null checks.
	 */
	private static final void process(final UpdateCurrentSector command)
	{
		// Prevent followed, accidental movement.
		Game.FollowDirection = Direction.None;
		
		// Store the echos of the old sector.
		if (Game.MySector != null)
		{
			Game.MySector.setEchos(Game.State.getEntities());
		}
		
		// Set the new sector.
		Game.MySector = Game.getSector(command.X, command.Y);
		Game.MySector.set(command, Game.Sectors);

		// Set the new entities.
		Game.State.setEntities(command.Entities);

		// Copy the contents of the current sector to the echo.
		Game.MySector.setEchos(Game.State.getEntities());
				
		// Make sure we jump with the correct ship effect.
		final Ship myShip = Game.getMyShip();
		Sound.shipJump(myShip.Class);
		
		// Notify the game surface.
		GameSurfaceView.DoJump = true;
		
		if (!GameSurfaceView.InfoMode)
		{
			if (!GameSurfaceView.Dragging)
			{
				GameSurfaceView.FocusCurrent = true;
			}
		}

		// Add a notice that we have arrived.
		Game.addNotification("[gr]Arrived in " + Game.MySector.toString(), ChatEventType.EVENTS);
	}
	
	/**
	 * Only sectors that lie on the map are updated; an echo with coordinates off the map is
	 * ignored.
	 */
	public static final void process(final UpdateSectorEcho command)
	{
		// Get the destination sector.
		final ClientSector sector = Game.getSector(command.Echo.X, command.Echo.Y);
		
		if (sector != null)
		{
			sector.set(command.Echo, Game.Sectors);
			
			if (command.Echo.Planet != null)
			{
				// Look up the corporation of this planet.
				Game.State.getCorp(command.Echo.Planet.CorpID);
			}
		}
	}
	
	/**
	 * Each currency is compared with the stored value before being overwritten. BlackDollars 40 to
	 * 25 gives diff -15 and the text "<b>-15 BlackDollars"; a gain gets an explicit "+".
	 */
	private static final void process(final UpdatePlayerCredits command)
	{
		// Compare old credits with new credits.
		if (Game.Credits != command.Credits)
		{
			int diff = command.Credits - Game.Credits;
			Game.addNotification((diff >= 0 ? "<b>+" : "<b>") + Utility.getCurrency(diff) + " Credits", ChatEventType.EVENTS);
			Sound.credits();
		}

		// Compare old black dollars with new black dollars.
		if (Game.BlackDollars != command.BlackDollars)
		{
			int diff = command.BlackDollars - Game.BlackDollars;
			Game.addNotification((diff >= 0 ? "<b>+" : "<b>") + diff + " BlackDollars", ChatEventType.EVENTS);
			Sound.credits();
		}

		// Set new credits.
		Game.Credits = command.Credits;
		Game.BlackDollars = command.BlackDollars;
	}
		
	/**
	 * MyCorpID is not set here; it arrives through UpdatePlayerStatus or our own ship's
	 * EventEntityUpdate. Login details held by MainMenuDialog are saved once and then cleared, so
	 * a later load does not save them again.
	 */
	private static final void process(final UpdatePlayerLoad command)
	{
		Game.MyPlayerID = command.MyPlayerID;
		Game.MyShipID = command.MyShipID;
		Game.InsuranceClass = command.InsuranceClass;
		Game.HyperDrive_Mili = command.HyperDrive_Mili;

		if ((MainMenuDialog.LastAccount != null) && (MainMenuDialog.LastPassword != null))
		{
			GameSettings.LastAccount = MainMenuDialog.LastAccount;
			GameSettings.LastPassword = MainMenuDialog.LastPassword;
			GameSettings.save();
			
			MainMenuDialog.LastAccount = null;
			MainMenuDialog.LastPassword = null;
		}

		GameActivity.Mode = GameActivity.GAME;
	}
	
	/**
	 * Server values replace the local timers outright. The hyperdrive timer is not part of this
	 * command.
	 */
	private static final void process(final UpdatePlayerCooldowns command)
	{
		Game.AttackCooldown_Mili = command.AttackCooldown_Mili;
		Game.MoveCooldown_Mili = command.MoveCooldown_Mili;
		Game.HarvestCooldown_Mili = command.HarvestCooldown_Mili;
		Game.RepairCooldown_Mili = command.RepairCooldown_Mili;
	}
	
	/**
	 * Only the player's data is updated here. Moving the player between sector maps happens in
	 * update() through _refreshPlayers.
	 */
	private static final void process(final UpdatePlayerLocation command)
	{
		// Let the main thread refresh this player's location.
		
		final ClientPlayer player = Game.State.getPlayer(command.PlayerID);
		player.set(command);
		
		Game._refreshPlayers.put(Short.valueOf(player.ID), player);
	}
	
	private static final void process(final UpdatePlayer command)
	{
		Game.State.createPlayer(command);
	}
	
	private static final void process(final UpdatePlayerStatus command)
	{
		final ClientPlayer player = Game.State.getPlayer(command.PlayerID);
		// Captured before set() so the online to offline transition can be detected below.
		final boolean wasOnline = ((player != null) && (player.Online));
		
		player.set(command);
		
		// Check for updates to our own corporate status.
		if (player.ID == Game.MyPlayerID)
		{
			Game.MyCorpID = player.CorpID;
			Game.MyCorpRank = player.CorpRank;
		}
		
		// If we have online/offline changes, show the corporate notice.
		if ((player.CorpID == Game.MyCorpID) && (Game.MyCorpID != Short.MIN_VALUE))
		{
			if (wasOnline && !player.Online)
			{
				Game.addNotification("[w]* " + player.Name + " disconnected", ChatEventType.EVENTS);
			}
			else if (!wasOnline && player.Online)
			{
				Game.addNotification("[w]* " + player.Name + " connected", ChatEventType.EVENTS);
			}
		}

		// Look up the corporation of this player.
		Game.State.getCorp(player.CorpID);
		
		// Let the main thread know that we need to refresh player information.
		Game._refreshPlayers.put(Short.valueOf(player.ID), player);
	}
	
	private static final void process(final UpdateCorporation command)
	{
		// Add or find existing corporation.
		Game.State.createCorp(command);
	}
	
	/**
	 * For our own corp, differences are announced before set() overwrites the stored values. The
	 * credit sound plays only for a gain above 10 or for any loss, so a +10 payout is silent and
	 * +11 or -1 is not.
	 */
	private static final void process(final UpdateCorpStatus command)
	{
		// If this is our corporation, compare the new corporate credits to the old credits.
		if (command.ID == Game.MyCorpID)
		{
			final ClientCorp corp = Game.getMyCorp();
			
			if ((corp != null) && (corp.Credits != command.Credits))
			{
				int diff = command.Credits - corp.Credits;
				
				Game.addNotification((diff >= 0 ? "<b>+" : "<b>") + Utility.getCurrency(diff) + " Corporate Bank Credits", ChatEventType.EVENTS);
				
				if ((diff > 10) || (diff < 0))
				{
					Sound.credits();
				}
			}
			
			if ((corp != null) && (corp.BlackDollars != command.BlackDollars))
			{
				int diff = command.BlackDollars - corp.BlackDollars;
				Game.addNotification((diff >= 0 ? "<b>+" : "<b>") + diff + " Corporate Bank BlackDollars", ChatEventType.EVENTS);
				Sound.credits();
			}
		}
		
		Game.State.getCorp(command.ID).set(command);
	}

	private static final void process(final UpdatePlayerMission command)
	{
		CurrentMission = command.CurrentMission;
	}
	
	/**
	 * A null result from addEntity is treated as a newly arrived entity; a non-null result is its
	 * previous state, used for the hull comparison. MySector must be set, because the echoes are
	 * refreshed without a check.
	 */
	private static final void process(final EventEntityUpdate command)
	{
		// Add or update the entity in our entity list.
		final Entity lastEntity = Game.State.addEntity(command.UpdateEntity);
		
		// Update the sector echo with any changes to current sector.
		Game.MySector.setEchos(Game.State.getEntities());

		// If this is our spaceship, update the corporation ID.
		if (command.UpdateEntity.Type == Entity.SHIP)
		{
			// Our own ship's corp ID updates MyCorpID, just as UpdatePlayerStatus does.
			final Ship ship = (Ship)command.UpdateEntity;
			
			if (ship.PlayerID == Game.MyPlayerID)
				Game.MyCorpID = ship.CorpID;
		}
		
		// If the entity was not in our list, add a notification.
		if (lastEntity == null)
		{
			if (command.UpdateEntity.Type != Entity.CARGO)
			{
				final StringBuilder sb = new StringBuilder(50);
				appendTitle(command.UpdateEntity, sb);
				sb.append(" [gr]arrived![/]");
				Game.addNotification(sb.toString(), ChatEventType.EVENTS);
			}
			else
			{
				Game.addNotification("[g]A Cargo Container was dropped!", ChatEventType.EVENTS);
			}
			
			switch (command.UpdateEntity.Type)
			{
				case Entity.HETEROCLITE:
				{
					final Heteroclite heteroclite = (Heteroclite)command.UpdateEntity;
					Sound.heterocliteJump(heteroclite.Class);
				}
				break;
				
				case Entity.PIRATE:
				{
					final Pirate pirate = (Pirate)command.UpdateEntity;
					Sound.shipJump(pirate.Class);
				}
				break;
	
				case Entity.SHIP:
				{
					final Ship ship = (Ship)command.UpdateEntity;
					Sound.shipJump(ship.Class);
				}
				break;
			}
		}
		else
		{
			// If the new entity inherits combat entity information, add damage/repaired messages.
			if ((command.UpdateEntity instanceof CombatEntity) && (lastEntity instanceof CombatEntity))
			{
				final CombatEntity lastCombat = (CombatEntity)lastEntity;
				final CombatEntity updateCombat = (CombatEntity)command.UpdateEntity;
				
				// Hull 80 to 65 gives change -15, which only queues a DamageNotice. Hull 65 to 80
				// gives +15, which queues a HealNotice and a "repaired 15 damage" message. An
				// unchanged hull does neither.
				final int change = updateCombat.Hull - lastCombat.Hull;
				
				if (change != 0)
				{
					if (change > 0)
					{
						final StringBuilder sb = new StringBuilder(50);
						appendTitle(command.UpdateEntity, sb);
						sb.append(" [gr]repaired[/][g] ");
						sb.append(change);
						sb.append("[/] [gr]damage![/]");
						Game.addNotification(sb.toString(), ChatEventType.EVENTS);
						Game.HealNotice.add(Short.valueOf(updateCombat.ID));
					}
					else
					{
						Game.DamageNotice.add(Short.valueOf(updateCombat.ID));
					}
				}
			}
		}
	}
	
	/**
	 * Following stops before removal so updateCourse does not try to track a ship that is gone. A
	 * Killed flag of false means the entity was removed silently, with no message or sound.
	 */
	private static final void process(final EventEntityDestroyed command)
	{
		// If we are following this ship, stop following it.
		if (command.EntityID == Game.FollowShipID)
		{
			Game.FollowShipID = Short.MIN_VALUE;
			Game.FollowDirection = Direction.None;
		}
		
		// Remove the destroyed entity.
		final Entity entity = Game.State.removeEntity(command.EntityID);
		
		// Update the sector echo with any changes to current sector.
		Game.MySector.setEchos(Game.State.getEntities());
		
		// Create a destruction message if killed (not cleaned up).
		if (command.Killed)
		{
			final StringBuilder sb = new StringBuilder(50);
			// appendTitle accepts null, so an entity that was not in State is written as
			// "Unknown".
			appendTitle(entity, sb);
			sb.append(" [gr]was destroyed![/]");
			Game.addNotification(sb.toString(),  ChatEventType.EVENTS);
			
			if (entity != null)
			{
				switch (entity.Type)
				{
					case Entity.HETEROCLITE:
					{
						final Heteroclite heteroclite = (Heteroclite)entity;
						Sound.heterocliteDie(heteroclite.Class);
					}
					break;
					
					case Entity.PIRATE:
					{
						final Pirate pirate = (Pirate)entity;
						Sound.shipDie(pirate.Class);
					}
					break;
		
					case Entity.SHIP:
					{
						final Ship ship = (Ship)entity;
						Sound.shipDie(ship.Class);
					}
					break;
					
					default:
					{
						Sound.explosion();
					}
					break;
				}
			}
		}
	}
	
	/**
	 * When the followed ship leaves, its jump direction is stored for updateCourse, which then
	 * sends a move in the same direction. Direction.None means the entity vanished without a jump.
	 */
	private static final void process(final EventEntityDepart command)
	{
		// If we are following this ship, start following the ship over the jump. 
		if (command.ID == Game.FollowShipID)
		{
			Game.FollowDirection = command.Direction;
		}
		
		// Remove the departed entity.
		final Entity entity = Game.State.removeEntity(command.ID);
		
		// Update the sector echo with any changes to current sector.
		Game.MySector.setEchos(Game.State.getEntities());
		
		// Create a departure message.
		final StringBuilder sb = new StringBuilder(100);
		appendTitle(entity, sb);
		
		if (command.Direction != Direction.None)
		{
			sb.append(" jumped ");
			sb.append(Direction.getName(command.Direction));
			sb.append(".");
		}
		else
		{
			sb.append(" fades into the black!");
		}
		
		Game.addNotification(sb.toString(), ChatEventType.EVENTS);
		
		if (entity != null)
		{
			switch (entity.Type)
			{
				case Entity.HETEROCLITE:
				{
					final Heteroclite heteroclite = (Heteroclite)entity;
					Sound.heterocliteJump(heteroclite.Class);
				}
				break;
				
				case Entity.PIRATE:
				{
					final Pirate pirate = (Pirate)entity;
					Sound.shipJump(pirate.Class);
				}
				break;
	
				case Entity.SHIP:
				{
					final Ship ship = (Ship)entity;
					Sound.shipJump(ship.Class);
				}
				break;
			}
		}
	}
	
	/**
	 * Our own ship's sound is skipped because updateHarvest already played it when it sent the
	 * request.
	 */
	private static final void process(final EventHarvests command)
	{
		// Get the ship and target from the state manager.
		final Ship ship = (Ship)Game.State.getEntity(command.ShipID);
		final Entity target = Game.State.getEntity(command.TargetID);
		
		// Play the harvesting noise if we aren't piloting the ship.
		if (command.ShipID != Game.MyShipID && ship != null)
			Sound.shipHarvest(ship.Class);
		
		Game.HarvestNotice.add(Short.valueOf(command.TargetID));
		
		// Construct a message describing the harvest.
		final StringBuilder sb = new StringBuilder(100);
		appendTitle(ship, sb);
		sb.append(" [gr]harvests[/] ");
		appendTitle(target, sb);
		sb.append("[b]: ");
		
		// Only positive amounts are listed, in a fixed order: radioactives, metals, organics,
		// credits, black dollars.
		if (command.Radioactives > 0)
			sb.append(command.Radioactives + " Radioactives, ");
		
		if (command.Metals > 0)
			sb.append(command.Metals + " Metals, ");
		
		if (command.Organics > 0)
			sb.append(command.Organics + " Organics, ");
		
		if (command.Credits > 0)
			sb.append(Utility.getCurrency(command.Credits) + " Credits, ");
		
		if (command.BlackDollars > 0)
			sb.append(command.BlackDollars + " BlackDollars");
		
		Game.addNotification(sb.toString(), ChatEventType.EVENTS);
	}
	
	/**
	 * Chat text and AttackNotice are produced for every attack. Sounds depend on the attacker's
	 * type, and our own ship's attack sound is skipped because updateAttack already played it.
	 */
	private static final void process(final EventEntityAttackEntity command)
	{
		// Get the entities involved in the attack.
		final Entity attacker = Game.State.getEntity(command.AttackerID);
		final Entity target = Game.State.getEntity(command.DefenderID);

		// Generate a notice for the combat.
		final StringBuilder sb = new StringBuilder(100);
		appendTitle(attacker, sb);
		sb.append(" [gr]attacks[/] ");
		appendTitle(target, sb);
		sb.append(" [gr]for[/] ");
		sb.append(command.Damage + " damage!");
		Game.addNotification(sb.toString(), ChatEventType.EVENTS);
		Game.AttackNotice.add(Short.valueOf(command.AttackerID));
		
		if (attacker != null)
		{
			switch (attacker.Type)
			{
				case Entity.PLANET:
				{
					Sound.fighterAttack(0.5f);
				}
				break;
	
				case Entity.DEFENSE_PLATFORM:
				{
					Sound.defensePlatformAttack();
				}
				break;
				
				case Entity.HETEROCLITE:
				{
					Sound.heterocliteAttack();
				}
				break;
	
				case Entity.FIGHTER:
				{
					Sound.fighterAttack(1.2f);
				}
				break;
	
				case Entity.PIRATE:
				{
					final Pirate pirate = (Pirate)attacker;
					Sound.shipAttack(pirate.Class);
				}
				break;
	
				case Entity.SHIP:
				{
					// Play attack sound if this is not our own ship.
					if (attacker.ID != Game.MyShipID)
					{
						final Ship ship = (Ship)attacker;
						Sound.shipAttack(ship.Class);
					}
				}
				break;
				
				case Entity.MINES:
				{
					Sound.explosion();
				}
				break;
			}
		}
		
		// Play a sound if we are being hit.
		if (command.DefenderID == Game.MyShipID)
		{
			Sound.explosion();
		}
		
		if (target != null)
		{
			switch (target.Type)
			{
				case Entity.HETEROCLITE:
				{
					appendTitle(target, sb);
					
					// Occasionally play the heteroclite hit sound.
					if (RNG.d5() == 1)
					{
						final Heteroclite heteroclite = (Heteroclite)target;
						Sound.heterocliteHit(heteroclite.Class);
					}
				}
				break;
			}
		}
	}
	
	/**
	 * A null target, meaning no entity in State under TargetID, is reported as jettisoning cargo
	 * rather than a transfer.
	 */
	private static final void process(final EventTransfer command)
	{
		// Get the entities involved in the transaction.
		final Entity source = Game.State.getEntity(command.SourceID);
		final Entity target = Game.State.getEntity(command.TargetID);
		
		final StringBuilder sb = new StringBuilder(100);
		appendTitle(source, sb);
		
		if (target != null)
		{
			sb.append(" [gr]transfers to[/] ");
			appendTitle(target, sb);
		}
		else
		{
			sb.append(" [gr]jettisons[/]");
		}
		
		sb.append("[b]: ");
		
		if (command.Radioactives > 0)
			sb.append(command.Radioactives + " Radioactives, ");
		
		if (command.Metals > 0)
			sb.append(command.Metals + " Metals, ");
		
		if (command.Organics > 0)
			sb.append(command.Organics + " Organics, ");
		
		if (command.Colonists > 0)
			sb.append(command.Colonists + " Colonists, ");
		
		if (command.Credits > 0)
			sb.append(Utility.getCurrency(command.Credits) + " Credits, ");
		
		if (command.BlackDollars > 0)
			sb.append(command.BlackDollars + " BlackDollars");
		
		Game.addNotification(sb.toString(), ChatEventType.EVENTS);
	}
	
	/**
	 * Writes the markup title used by every event message. Player-owned entities get a tag chosen
	 * by relation: our own player, a corp mate ([b]), another corp ([y]) or no corp ([gr]). Then
	 * comes an owner prefix taken from the player's name, else the corp's name, else "An Unknown
	 * ". Non-player entities get [r] for NPC combatants and [gr] otherwise, with no prefix.
	 */
	private static final void appendTitle(final Entity entity, final StringBuilder sb)
	{
		if (entity != null)
		{
			if (entity instanceof PlayerCombatEntity)
			{
				final PlayerCombatEntity pce = (PlayerCombatEntity)entity;
				
				if (pce.PlayerID == Game.MyPlayerID)
					sb.append("<b>[g]");
				else if (pce.CorpID != Short.MIN_VALUE)
					sb.append(pce.CorpID == Game.MyCorpID ? "<b>[b]" : "<b>[y]");
				else
					sb.append("<b>[gr]");
				
				final ClientPlayer player = Game.State.getPlayer(pce.PlayerID);
				final ClientCorp corp = Game.State.getCorp(pce.CorpID);
				
				if (player != null)
				{
					sb.append(player.Name);
					sb.append("'s ");
				}
				else if (corp != null)
				{
					sb.append(corp.Name);
					sb.append("'s ");
				}
				else
				{
					sb.append("An Unknown ");
				}
			}
			else
			{
				sb.append((entity instanceof NpcCombatEntity ? "<b>[r]" : "<b>[gr]"));
			}
	
			sb.append(entity.getName());
			sb.append("[/]</b>");
		}
		else
		{
			sb.append("<b>[gr]Unknown[/]</b>");
		}
	}
	
	/**
	 * Only appends; the Vector's own locking covers callers on other threads.
	 */
	public static final void addNotification(final String message, final byte type)
	{
		Game.Notifications.add(new GameNotification(message, type));
	}
	
	/**
	 * North lowers y and west lowers x. Neighbours off the map, a null origin, or a direction with
	 * no case such as None all give null; for example, going W from (0, 3) asks for (-1, 3) and
	 * returns null.
	 */
	public static final ClientSector getSectorInDirection(final ClientSector from, final byte direction)
	{
		if (from != null)
		{
			switch (direction)
			{
				case Direction.NW: return getSector(from.X-1, from.Y-1);
				case Direction.N: return getSector(from.X, from.Y-1);
				case Direction.NE: return getSector(from.X+1, from.Y-1);
				case Direction.E: return getSector(from.X+1, from.Y);
				case Direction.SE: return getSector(from.X+1, from.Y+1);
				case Direction.S: return getSector(from.X, from.Y+1);
				case Direction.SW: return getSector(from.X-1, from.Y+1);
				case Direction.W: return getSector(from.X-1, from.Y);
			}
		}
		
		return null;
	}
	
	/**
	 * Bounds check for both axes; any coordinate outside 0 to MapSize - 1 returns null instead of
	 * throwing.
	 */
	public static final ClientSector getSector(final int x, final int y)
	{
		if ((x >= 0) && (y >= 0) && (x < Settings.MapSize) && (y < Settings.MapSize))
			return Game.Sectors[x][y];
		else
			return null;
	}
}

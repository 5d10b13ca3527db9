/*
 * Wires up the in-game HUD: the constructor attaches listeners to the tab, repair, centre, zoom
 * and jump controls, and updateModeGame redraws the texts and button backgrounds on every
 * game-mode frame. Handlers mostly flip shared static flags on GameSurfaceView (InfoMode, Center,
 * ZoomIn, ZoomOut) or fields on Game (CourseGo, RepairCooldown_Mili), or send repair requests
 * through Game.Network. The per-frame update reads that same state back, so each repair button
 * turns blue under the same conditions its click handler accepts. Splash and main-menu updates do
 * nothing.
 */
package mitetor.client;

import android.graphics.Color;
import android.os.Debug;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import mitetor.library.CraftItemType;
import mitetor.library.Entity;
import mitetor.library.PurchaseItemType;
import mitetor.library.RequestCraft;
import mitetor.library.RequestItemPurchase;
import mitetor.library.RequestRepair;
import mitetor.library.Ship;

public class UIManager extends GameManager
{
	/**
	 * Field initializers run after super(parent) returns, so all these view lookups depend on
	 * Parent being usable once the GameManager constructor has finished.
	 */
	private final View _tabChat = Parent.findViewById(R.id.tab_chat);
	private final View _tabScout = Parent.findViewById(R.id.tab_scout);
	private final View _tabCorp = Parent.findViewById(R.id.tab_corp);
	private final View _tabCraft = Parent.findViewById(R.id.tab_craft);
	private final View _tabBlackDollars = Parent.findViewById(R.id.tab_blackdollars);
	
	private final TextView _location  = (TextView)Parent.findViewById(R.id.sectorlocation);
	private final TextView _credits = (TextView)Parent.findViewById(R.id.status_credits);
	private final TextView _blackDollars = (TextView)Parent.findViewById(R.id.status_blackdollars);
	private final TextView _goTxta = (TextView)Parent.findViewById(R.id.gotxta);
	private final TextView _goTxtb = (TextView)Parent.findViewById(R.id.gotxtb);
	private final TextView _status = (TextView)Parent.findViewById(R.id.jumpstatus);
	private final TextView _memory = (TextView)Parent.findViewById(R.id.memorystatus);

	private final View _repairBDButton = Parent.findViewById(R.id.repair_bd_button);
	private final View _repairStarPortButton = Parent.findViewById(R.id.repair_starport_button);
	private final View _repairMetalButton = Parent.findViewById(R.id.repair_metal_button);
	private final TextView _repairBDCount = (TextView)Parent.findViewById(R.id.repair_bd_count);
	private final TextView _repairStarPortCount = (TextView)Parent.findViewById(R.id.repair_starport_count);
	private final TextView _repairMetalCount = (TextView)Parent.findViewById(R.id.repair_metal_count);
	
	public UIManager(GameActivity parent)
	{
		super(parent);		
		
		// Checks run in a fixed order and only the first failing one is reported: full hull, then
		// the shared repair cooldown, then the BlackDollar cost of PurchaseItemType.HullRepair.
		_repairBDButton.setOnClickListener(new View.OnClickListener()
		{
            @Override
            public void onClick(View v)
			{				
				Ship myShip = Game.getMyShip();
				if (myShip != null)
				{
					if (myShip.Hull >= myShip.getMaxHull())
						Parent.showNotice("Hull already repaired!", ChatEventType.NONE);				
					else if (Game.RepairCooldown_Mili > 0)
						Parent.showNotice("Full Repair on cooldown!", ChatEventType.NONE);			
					else if (PurchaseItemType.getCost(PurchaseItemType.HullRepair) <= Game.BlackDollars)
					{
						Sound.info();
						Parent.showNotice("[g]Full Repairing with BlackDollars...", ChatEventType.EVENTS);
						// Setting the cooldown locally before sending makes all three repair
						// handlers refuse, and the per-frame update grey out all three buttons,
						// while RepairCooldown_Mili stays above zero, so repeated taps do not send
						// duplicate requests.
						Game.RepairCooldown_Mili = 5000;
						Game.Network.send(new RequestItemPurchase(PurchaseItemType.HullRepair));
						return;
					}
					else
					{
						Parent.showNotice("Not enough BlackDollars to Full Repair!", ChatEventType.NONE);
						// On a shortfall the purchases dialog is toggled so the player can get
						// more BlackDollars; if it is already open, this closes it.
						Parent.Dialogs.togglePurchases();
					}
				}
				// Only paths that did not return reach this: a null ship or any refused repair;
				// every successful request returns before the alert.
				Sound.alert();
            }
        });
		
		_repairStarPortButton.setOnClickListener(new View.OnClickListener()
		{
            @Override
            public void onClick(View v)
			{
				Ship myShip = Game.getMyShip();
				if (myShip != null)
				{
					if (Game.State.getStarPort() == null)
						Parent.showNotice("No StarPort in this sector!", ChatEventType.NONE);
					else if (Game.Credits <= 0)
						Parent.showNotice("Not enough Credits to StarPort Repair!", ChatEventType.NONE);
					else if (Game.RepairCooldown_Mili > 0)
						Parent.showNotice("StarPort Repair on cooldown!", ChatEventType.NONE);
					else
					{
						// The amount is capped at the available Credits, e.g. max 1000, Hull 700
						// and Credits 200 give 300, capped to 200, and the notice reads "Repairing
						// 200 Hull for $200 Credits...". The capped value only feeds this notice,
						// since RequestRepair carries no amount.
						int repair = myShip.getMaxHull() - myShip.Hull;
						if (repair > 0)
						{
							if (repair > Game.Credits)
								repair = Game.Credits;
							
							Sound.info();
							Parent.showNotice("[g]Repairing " + repair + " Hull for " + Utility.getCurrency(repair) + " Credits...", ChatEventType.NONE);
							Game.RepairCooldown_Mili = 5000;
							Game.Network.send(new RequestRepair());
							return;
						}
						else
							Parent.showNotice("Hull already repaired!", ChatEventType.NONE);			
					}
				}
				Sound.alert();
            }
        });
		
		_repairMetalButton.setOnClickListener(new View.OnClickListener()
		{
            @Override
            public void onClick(View v)
			{				
				Ship myShip = Game.getMyShip();
				if (myShip != null)
				{
					if (myShip.Hull >= myShip.getMaxHull())
						Parent.showNotice("Hull already repaired!", ChatEventType.NONE);				
					else if (Game.RepairCooldown_Mili > 0)
						Parent.showNotice("Full Repair on cooldown!", ChatEventType.NONE);			
					else if (myShip.Metals > 0)
					{
						Sound.info();
						Parent.showNotice("[g]Repairing 100 Hull with 1 Metal...", ChatEventType.EVENTS);
						Game.RepairCooldown_Mili = 5000;
						// Metal repair goes out as a craft request, unlike the BlackDollar repair,
						// which is a purchase request.
						Game.Network.send(new RequestCraft(CraftItemType.HullRepair));
						return;
					}						
					else
						Parent.showNotice("Must have 1 Metal to repair!", ChatEventType.NONE);
				}
				Sound.alert();
            }
        });
				
		_tabChat.setOnClickListener(new View.OnClickListener()
		{
            @Override
            public void onClick(View v)
			{
				Parent.Dialogs.toggleChat();
            }
        });
		
		_tabScout.setOnClickListener(new View.OnClickListener()
		{
            @Override
            public void onClick(View v)
			{
            	// Both branches hide every dialog first, so switching info mode on or off always
            	// starts from a bare map; the net effect is to invert InfoMode.
            	if (GameSurfaceView.InfoMode)
            	{
            		Parent.Dialogs.hideDialogs(null);
            		Parent.Dialogs.setInfoMode(false);
            	}
            	else
            	{
            		Parent.Dialogs.hideDialogs(null);
            		Parent.Dialogs.setInfoMode(true);
            	}
            }
        });
		
		_tabCorp.setOnClickListener(new View.OnClickListener()
		{
            @Override
            public void onClick(View v)
			{				
				Parent.Dialogs.toggleCorp();
            }
        });
		
		_tabCraft.setOnClickListener(new View.OnClickListener()
		{
            @Override
            public void onClick(View v)
			{
				// The craft tab only plays an alert, and refreshTabs never highlights it.
				Sound.alert();
            }
        });
		
		_tabBlackDollars.setOnClickListener(new View.OnClickListener()
		{
            @Override
            public void onClick(View v)
			{				
				Parent.Dialogs.togglePurchases();
            }
        });
		
		Parent.findViewById(R.id.center).setOnClickListener(new View.OnClickListener()
		{
            @Override
            public void onClick(View v)
			{
				Sound.tic();
				GameSurfaceView.Center = true;
            }
        });
		
		Parent.findViewById(R.id.zoomin).setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				// Returning true consumes ACTION_DOWN, which Android needs before it delivers the
				// later UP or CANCEL to this listener. Those events clear both flags, so zooming
				// lasts only while the button is held, and the two flags are never set together.
				switch(event.getAction())
				{
					case MotionEvent.ACTION_DOWN:
						GameSurfaceView.ZoomIn = true;
						GameSurfaceView.ZoomOut = false;
						Sound.tic();						
						break;
					case MotionEvent.ACTION_CANCEL:
					case MotionEvent.ACTION_UP:
						GameSurfaceView.ZoomIn = false;
						GameSurfaceView.ZoomOut = false;
						break;
				}
				
				return true;
			}
		});		
		
		Parent.findViewById(R.id.zoomout).setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				switch(event.getAction())
				{
					case MotionEvent.ACTION_DOWN:
						GameSurfaceView.ZoomOut = true;
						GameSurfaceView.ZoomIn = false;
						Sound.tic();
						break;
					case MotionEvent.ACTION_CANCEL:
					case MotionEvent.ACTION_UP:
						GameSurfaceView.ZoomOut = false;
						GameSurfaceView.ZoomIn = false;
						break;
				}
				
				return true;
			}
		});
		
		_goTxtb.setOnClickListener(new View.OnClickListener()
		{
            @Override
            public void onClick(View v)
			{
				// The jump button has three outcomes: it stops an active course; with no course
				// and no plotting in progress it toggles the jump dialog; otherwise (a course
				// exists or PathFinder is still working) it starts moving.
				if (Game.CourseGo)
				{
					Sound.beep();
					Game.CourseGo = false;
				}
				else if (Game.Course.size() <= 0 && !PathFinder.WORKING)
					Parent.Dialogs.toggleJump();
				else
				{
					Sound.beep();
					Game.CourseGo = true;
				}
            }
        });
    }
		
	/**
	 * Tabs are blue while their dialog or mode is active; it is called each frame, so toggles made
	 * anywhere show up on the next update.
	 */
	private final void refreshTabs()
	{
		setViewBackground(_tabChat, !Parent.Dialogs.Chat.isVisible() ? R.drawable.frame_box : R.drawable.frame_box_blue);
		setViewBackground(_tabScout, !GameSurfaceView.InfoMode ? R.drawable.frame_box : R.drawable.frame_box_blue);
		setViewBackground(_tabCorp, !Parent.Dialogs.Corp.isVisible() ? R.drawable.frame_box : R.drawable.frame_box_blue);
		setViewBackground(_tabCraft, R.drawable.frame_box);
		setViewBackground(_tabBlackDollars, !Parent.Dialogs.Purchase.isVisible() ? R.drawable.frame_box : R.drawable.frame_box_blue);
	}
	
	@Override
	public void updateModeSplash(float elapsedTime)
	{
	}
	
	@Override
	public void updateModeMainMenu(float elapsedTime)
	{
	}
	
	@Override
	public void updateModeGame(float elapsedTime, ClientPlayer myPlayer, Ship myShip, ClientSector mySector, ClientCorp myCorp)
	{
		refreshTabs();
		
		// While scouting, the location label shows the inspected sector rather than the ship's own
		// sector.
		setTextView(_location, GameSurfaceView.InfoSector != null ? GameSurfaceView.InfoSector.toString() : mySector.toString());
		setTextView(_credits, Utility.getCurrency(Game.Credits));
		setTextView(_blackDollars, Integer.toString(Game.BlackDollars));
				
		StringBuilder status = new StringBuilder(200);
		
		setTextView(_goTxtb, Game.getDriveCooldownText());
		
		// Plotting takes precedence over a plotted course: while PathFinder.WORKING is set, the
		// course length is not shown.
		if (PathFinder.WORKING)
		{
			setTextView(_goTxta, "WORKING", Utility.LTBLUE);
			status.append("** Plotting Course **");
		}
		else if (Game.Course.size() > 0)
		{
			// E.g. a course of 3 with CourseGo false shows a green "JUMP" and "3 Jumps Plotted";
			// with CourseGo true it shows a red "STOP".
			setTextView(_goTxta, Game.CourseGo ? "STOP" : "JUMP", Game.CourseGo ? Color.RED : Utility.LTGREEN);
			status.append(Game.Course.size() == 1 ? "1 Jump Plotted" : Game.Course.size() + " Jumps Plotted");
		}
		else
			setTextView(_goTxta, Game.MoveCooldown_Mili > 0 ? "" : "READY", Utility.LTGREEN);
		
		// Short.MIN_VALUE marks "no target" for the follow, attack and harvest IDs. Each target
		// line starts with a newline, so when no course line was written the status text begins
		// with a blank line.
		if (Game.FollowShipID != Short.MIN_VALUE)
		{
			// The follow ID is cast straight to Ship, so it must name a ship entity; a missing
			// entity just omits the line.
			Ship ship = (Ship)Game.State.getEntity(Game.FollowShipID);
			if (ship != null)
			{
				status.append("\nFollowing ");
				ClientPlayer ownerPlayer = Game.State.getPlayer(ship.PlayerID);
				status.append(ownerPlayer == null ? ("A " + ship.getName()) : ownerPlayer.Name);
			}
		}
		
		if (Game.AttackTargetID != Short.MIN_VALUE)
		{
			Entity target = Game.State.getEntity(Game.AttackTargetID);
			if (target != null)
			{
				status.append("\nAttacking ");
				// Ships are labelled by their owner's name when that player is known, otherwise as
				// "A " plus the ship's name.
				if (target.Type == Entity.SHIP)
				{
					ClientPlayer targetPlayer = Game.State.getPlayer(((Ship)target).PlayerID);
					status.append(targetPlayer == null ? "A " + ((Ship)target).getName() : targetPlayer.Name);
				}
				else
					status.append(target.getName());
			}
		}
		
		if (Game.HarvestTargetID != Short.MIN_VALUE)
		{
			Entity target = Game.State.getEntity(Game.HarvestTargetID);
			if (target != null)
				status.append("\nHarvesting " + target.getName());
		}
		
		setTextView(_status, status.toString());
		
		StringBuilder debug = new StringBuilder(200);
		debug.append("FPS: ");
		debug.append(BasicGameThread.FPS);

		debug.append("\nPing: ");
		debug.append(Game.Network.Ping < 0 ? "?" : Game.Network.Ping);
		debug.append(" ms");

		debug.append("\nMemory Use: ");
		// Native heap bytes are divided by 1048576 and truncated to whole megabytes, e.g.
		// 52,428,800 bytes shows as 50 MB.
		debug.append((int)(Debug.getNativeHeapAllocatedSize() / 1048576L));
		debug.append(" MB");

		setTextView(_memory, debug.toString());
		
		// All three repair buttons share the single repair cooldown, so each shows the same
		// countdown text.
		String repair = Game.getRepairCooldownText();
		setTextView(_repairBDCount, repair);
		setTextView(_repairStarPortCount, repair);
		setTextView(_repairMetalCount, repair);
		
		// myShip is dereferenced without a null check here. repairCool greys all three buttons
		// either during the cooldown or when the hull is already full.
		boolean repairCool = Game.RepairCooldown_Mili > 0 || myShip.Hull >= myShip.getMaxHull();
		setViewBackground(_repairBDButton, repairCool || (Game.BlackDollars < PurchaseItemType.getCost(PurchaseItemType.HullRepair)) ? R.drawable.frame_box : R.drawable.frame_box_blue);
		setViewBackground(_repairStarPortButton, repairCool || (Game.Credits <= 0 || Game.State.getStarPort() == null) ? R.drawable.frame_box : R.drawable.frame_box_blue);
		setViewBackground(_repairMetalButton, repairCool || (myShip.Metals <= 0) ? R.drawable.frame_box : R.drawable.frame_box_blue);
	}
}

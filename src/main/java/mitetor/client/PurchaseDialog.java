/*
 * Builds the in-game shop: the constructor wires three premium-currency buttons to the billing
 * helper and creates one row per purchasable item code. Each frame, update passes the player's
 * ship to every row, and each row adjusts its icon, label and enabled state from shared Game
 * fields such as the repair cooldown and insurance class. Pressing a row's button runs local
 * checks against the ship, sector, cooldown and BlackDollars balance, shows a notice, and only
 * then sends a RequestItemPurchase to the server through Game.Network.
 */
package mitetor.client;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.vending.billing.BillingHelper;

import java.util.ArrayList;

import mitetor.library.Entity;
import mitetor.library.Planet;
import mitetor.library.PurchaseItemType;
import mitetor.library.RequestItemPurchase;
import mitetor.library.Sector;
import mitetor.library.Ship;
import mitetor.library.ShipClass;

public class PurchaseDialog extends GameDialog {
	/**
	 * Holds only the rows whose construction finished without throwing; update walks this list, so
	 * a skipped item code never gets refreshed.
	 */
	private final ArrayList<PurchaseItem> _purchaseItems = new ArrayList<PurchaseItem>();

	public PurchaseDialog(GameActivity parent) {
		super(parent, R.id.purchasedialog);

		//
		// Premium Buttons
		//
		Layout.findViewById(R.id.buy_blackdollars_10).setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) { tryBuy("spacebucks_10"); } });	
		Layout.findViewById(R.id.buy_blackdollars_100).setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) { tryBuy("spacebucks_100"); } });	
		Layout.findViewById(R.id.buy_blackdollars_500).setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) { tryBuy("spacebucks_500"); } });
		// One parameter object is shared by every row: full width, wrapped height and a 20 px
		// bottom margin that spaces the rows apart.
		final LinearLayout.LayoutParams spacerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		spacerParams.setMargins(0, 0, 0, 20);
		
		LinearLayout itemLayout = (LinearLayout)Layout.findViewById(R.id.purchaseitemlayout);
		// Item codes 0 through 17 inclusive give 18 rows. Each row is built inside its own try, so
		// an item code whose construction throws is printed and skipped while the remaining codes
		// are still added.
		for (byte i = 0; i <= 17; i++) {
			try {
				PurchaseItem item = new PurchaseItem(this, i);
				if (item != null) {
					itemLayout.addView(item.Layout, spacerParams);
					_purchaseItems.add(item);
				}
			}
			catch (Exception ex) { ex.printStackTrace(); }
		}
	}
	
	/**
	 * Both an unsupported billing check and any exception from the check or the request end in the
	 * same notice and alert. On success the product id goes to BillingHelper with the activity,
	 * and nothing here waits for the result or changes the balance.
	 */
	private final void tryBuy(String productId) {
		try {
			if (!BillingHelper.isBillingSupported()) {
				Parent.showNotice("Billing is NOT supported! Update your Android Market app!", ChatEventType.ALL);
				Sound.alert();
			}
			else {
				BillingHelper.requestPurchase(Parent, productId);
			}
		}
		catch (Exception ex) {
			Parent.showNotice("Billing is NOT supported! Update your Android Market app!", ChatEventType.ALL);
			Sound.alert();
		}
	}
	
	/**
	 * Only the ship is forwarded to the rows; the player, sector and corp arguments are not used
	 * in this refresh.
	 */
	@Override public final void update(float elapsedTime, ClientPlayer myPlayer, Ship myShip, ClientSector mySector, ClientCorp myCorp) {
		for (PurchaseItem item : _purchaseItems) {
			item.update(myShip);
		}
	}
	
	// --------------------------------------------------------------------------
	// PURCHASE ITEM
	//
	class PurchaseItem {
		/**
		 * Item type code for this row; it selects the row's name, info text, cost, icon and the
		 * checks applied on purchase.
		 */
		public final byte Item;
		public final View Layout;
					
		private final ImageView _icon;
		private final Button _button;
		
		/**
		 * Inflates the row with no root view, so the layout parameters come from the addView call
		 * in the dialog constructor. Name, info and cost are read once from PurchaseItemType and
		 * are not refreshed later.
		 */
		public PurchaseItem(PurchaseDialog parent, byte item) {
			Item = item;
			
			Layout = Parent.Inflater.inflate(R.layout.purchaselistitem, null);
			TextView cost = (TextView)Layout.findViewById(R.id.buy_cost);
			TextView info = (TextView)Layout.findViewById(R.id.info);
			_icon = (ImageView)Layout.findViewById(R.id.buy_icon);
				
			info.setText(PurchaseItemType.getInfo(Item));
			cost.setText(Integer.toString(PurchaseItemType.getCost(Item)));
			
			_button = (Button)Layout.findViewById(R.id.buy_button);
			_button.setText(PurchaseItemType.getName(Item));
			
			_button.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) { tryPurchaseItem(); } });
		}
		
		/**
		 * The first switch disables the not-yet-available types, and no later branch re-enables
		 * them. The second switch sets the icon and any state that depends on live game values,
		 * and it repeats on every frame.
		 */
		public final void update(final Ship myShip) {
			// Items that are not available yet
			switch (Item) {
				case PurchaseItemType.Hire_Pirate_Light:
				case PurchaseItemType.Hire_Pirate_Medium:
				case PurchaseItemType.Hire_Pirate_Heavy:	
				case PurchaseItemType.Fighter: 
				case PurchaseItemType.RepairDrone:
				case PurchaseItemType.Mines:
				case PurchaseItemType.Intradictor:
				case PurchaseItemType.JumpGate:
					setViewEnabled(_button, false);
					break;
			}
			switch (Item) {
				case PurchaseItemType.HullRepair:			
					setImageViewIcon(_icon, R.drawable.icon_defense);
					// While RepairCooldown_Mili is above zero the button is framed red and its
					// label shows the remaining time; at zero it returns to grey with the plain
					// label.
					setViewBackground(_button, Game.RepairCooldown_Mili > 0 ? R.drawable.frame_red : R.drawable.frame_grey);
					setTextView(_button, Game.RepairCooldown_Mili > 0 ? "Repair Hull (" + Game.getRepairCooldownText() + ")" : "Repair Hull");
					break;
					
				case PurchaseItemType.Insurance_Corvette: 
					setImageViewIcon(_icon, R.drawable.icon_corvette_profile);
					// Each insurance tier is enabled only when Game.InsuranceClass equals its
					// index 0 to 4. For example, with InsuranceClass 1 only the Frigate button is
					// enabled and the other four tiers are disabled.
					setViewEnabled(_button, Game.InsuranceClass == 0);
					break;
					
				case PurchaseItemType.Insurance_Frigate: 
					setImageViewIcon(_icon, R.drawable.icon_frigate_profile);
					setViewEnabled(_button, Game.InsuranceClass == 1);
					break;
				
				case PurchaseItemType.Insurance_Destroyer: 
					setImageViewIcon(_icon, R.drawable.icon_destroyer_profile);
					setViewEnabled(_button, Game.InsuranceClass == 2);					
					break;
					
				case PurchaseItemType.Insurance_Cruiser: 
					setImageViewIcon(_icon, R.drawable.icon_cruiser_profile);
					setViewEnabled(_button, Game.InsuranceClass == 3);					
					break;
					
				case PurchaseItemType.Insurance_Battleship: 
					setImageViewIcon(_icon, R.drawable.icon_battleship_profile);
					setViewEnabled(_button, Game.InsuranceClass == 4);					
					break;
					
				case PurchaseItemType.Hire_Pirate_Light: 
				case PurchaseItemType.Hire_Pirate_Medium: 
				case PurchaseItemType.Hire_Pirate_Heavy:	
					setImageViewIcon(_icon, R.drawable.icon_skull);
					break;
					
				case PurchaseItemType.Fighter:	
					setImageViewIcon(_icon, R.drawable.icon_fighter);
					break;
					
				case PurchaseItemType.RepairDrone:
					setImageViewIcon(_icon, R.drawable.icon_repair_drone);
					break;
					
				case PurchaseItemType.Mines:
					setImageViewIcon(_icon, R.drawable.icon_mines);
					break;
					
				case PurchaseItemType.DefensePlatform:
					setImageViewIcon(_icon, R.drawable.icon_defense_platform);
					break;
				
				case PurchaseItemType.Intradictor:
					setImageViewIcon(_icon, R.drawable.icon_intradictor);
					break;
				
				case PurchaseItemType.JumpGate:
					setImageViewIcon(_icon, R.drawable.icon_wormhole);
					break;
					
				case PurchaseItemType.InvaderWyrd:
					setImageViewIcon(_icon, R.drawable.icon_invader_profile);
					// Disabled when the ship already is this class, matching the check made at
					// purchase time.
					setViewEnabled(_button, myShip.Class != ShipClass.InvaderWyrd);
					break;
					
				case PurchaseItemType.HyperDrive:
					setImageViewIcon(_icon, R.drawable.icon_wormhole);
					setTextView(_button, "Hyper-Drive (" + Game.getHyperDriveText() + ")");
					break;
					
				case PurchaseItemType.GenesisTorpedo:
					setImageViewIcon(_icon, R.drawable.icon_planet_dead);
					break;
			}
		}
		
		private final void tryPurchaseItem() {
			// Validate
			final Ship myShip = Game.getMyShip();
			// When the ship or the sector is unknown, none of the type checks below run and only
			// the cost check applies.
			if (myShip != null && Game.MySector != null) {
				switch (Item) {
				case PurchaseItemType.HullRepair:			
					if (myShip.Hull >= myShip.getMaxHull()) {
						Sound.alert();
						Parent.showNotice("Hull already repaired!", ChatEventType.NONE);
						return;
					}
					if (Game.RepairCooldown_Mili > 0) {
						Sound.alert();
						Parent.showNotice("Repair on cooldown!", ChatEventType.NONE);
						return;
					}
					break;
					
				case PurchaseItemType.Hire_Pirate_Light: 
				case PurchaseItemType.Hire_Pirate_Medium: 
				case PurchaseItemType.Hire_Pirate_Heavy:	
				case PurchaseItemType.Fighter: 				
				case PurchaseItemType.RepairDrone:
				case PurchaseItemType.Mines:
				case PurchaseItemType.Intradictor:
				case PurchaseItemType.JumpGate:
					Sound.alert();
					Parent.showNotice("NOT IMPLEMENTED - COMING SOON!", ChatEventType.NONE);
					return;
					
				case PurchaseItemType.DefensePlatform: 
					// Sector.OUTER is what the notices call a red sector.
					if (Game.MySector.Class != Sector.OUTER) {
						Sound.alert();
						Parent.showNotice("Defense Platforms may only be placed in red sectors!", ChatEventType.NONE);
						return;
					}
					// Counts the defense platforms in Game.State and checks them against the platform
					// limit below.
					final int count = Game.State.getEntityCount(Entity.DEFENSE_PLATFORM);
					final Planet planet = Game.State.getPlanet();
					// Sectors whose planet belongs to my corporation allow more platforms
					if (planet != null && Game.MyCorpID != Short.MIN_VALUE && planet.CorpID == Game.MyCorpID) {
						if (count >= 6) { 
							Sound.alert();
							Parent.showNotice("Only 6 Defense Platforms allowed in this sector!", ChatEventType.NONE);
							return;
						}
					}
					else if (count >= 2) { 
						Sound.alert();
						Parent.showNotice("Only 2 Defense Platforms allowed in this sector!", ChatEventType.NONE);
						return;
					}
					break;
					
				case PurchaseItemType.InvaderWyrd:
					if (myShip.Class == ShipClass.InvaderWyrd) {
						Sound.alert();
						Parent.showNotice("You already have an Invader Wyrd ship!", ChatEventType.NONE);
						return;
					}
					break;
					
				case PurchaseItemType.GenesisTorpedo:
					if (Game.MySector.Class != Sector.OUTER) {
						Sound.alert();
						Parent.showNotice("Planets may only be spawned in red sectors!", ChatEventType.NONE);
						return;
					}
					
					// A sector may hold only one planet, so any planet blocks the spawn.
					if (Game.State.hasEntityOfType(Entity.PLANET)) {
						Sound.alert();
						Parent.showNotice("Sector already has a planet!", ChatEventType.NONE);
						return;
					}
					break;
					
				default:
					break;
				}
			}
			
			// Execute
			if (PurchaseItemType.getCost(Item) > Game.BlackDollars) {
				Sound.alert();
				StringBuilder out = new StringBuilder(100);
				out.append("Requires ");
				out.append(PurchaseItemType.getCost(Item));
				out.append(" BlackDollars! Use the +X buttons to add more!");
				Parent.showNotice(out.toString(), ChatEventType.ALL);
			}
			else {
				Sound.info();
				
				StringBuilder out = new StringBuilder(100);
				out.append("[g]Buying '");
				out.append(PurchaseItemType.getName(Item));
				out.append("'...");
				Parent.showNotice(out.toString(), ChatEventType.ALL);
				Game.Network.send(new RequestItemPurchase(Item));
			}
		}
	}
}

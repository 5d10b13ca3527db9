/*
 * Runs the ship-buying panel, with nine ship classes, each with an icon and a price label. Tapping
 * an icon selects that class, or clears the selection if it was already selected. The buy button
 * checks the planet's lock rules, Earth limits, planet class, the ship already owned, abandonment
 * and credits in that order, then sends a purchase request. `update` is called repeatedly and
 * redraws icon colors, prices and the selected ship's stats from the current planet and
 * `Game.Credits`. The click handlers and `update` share `_selectShipClass`, so a tap shows up on
 * the next `update` pass.
 */
package mitetor.client;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import mitetor.library.Planet;
import mitetor.library.PlanetLockType;
import mitetor.library.RequestBuyShip;
import mitetor.library.Ship;
import mitetor.library.ShipClass;

public class FactoryDialog extends ViewManager
{
	/**
	 * `_greenOP` and `_redOP` are opaque price-text colors for affordable and unaffordable ships.
	 * The other three are translucent (alpha 50) icon backgrounds for the selected, available and
	 * locked states.
	 */
	private static final int _greenOP = Color.rgb(50, 255, 50);
	private static final int _redOP = Color.rgb(255, 50, 50);
	private static final int _green = Color.argb(50, 0, 255, 0);
	private static final int _blue = Color.argb(50, 0, 0, 255);
	private static final int _grey = Color.argb(50, 20, 20, 20);

	private final View _layout;
	/**
	 * -1 means nothing is selected. Any other value is a ship class, used directly as an index
	 * into the arrays below.
	 */
	private byte _selectShipClass = -1;
	private final TextView _priceText[] = new TextView[9];
	private final ImageView _shipImg[] = new ImageView[9];
	/**
	 * Last background color applied to each icon. It starts at 0, which differs from all three
	 * background colors, so the first `setShipImgBackgroundColor` call for each icon always
	 * applies.
	 */
	private final int _setColors[] = new int[9];

	private final TextView _selectDamage;
	private final TextView _selectHull;
	private final TextView _selectUpgrade;
	private final TextView _buy;

	public FactoryDialog(final GameActivity parent, final View parentLayout) 
	{
		super(parent);

		_layout = parentLayout.findViewById(R.id.factorylayout);

		_priceText[0] = (TextView)_layout.findViewById(R.id.price_shuttle);
		_priceText[1] = (TextView)_layout.findViewById(R.id.price_corvette);
		_priceText[2] = (TextView)_layout.findViewById(R.id.price_frigate);
		_priceText[3] = (TextView)_layout.findViewById(R.id.price_destroyer);
		_priceText[4] = (TextView)_layout.findViewById(R.id.price_cruiser);
		_priceText[5] = (TextView)_layout.findViewById(R.id.price_battleship);
		_priceText[6] = (TextView)_layout.findViewById(R.id.price_dreadnought);
		_priceText[7] = (TextView)_layout.findViewById(R.id.price_titan);
		_priceText[8] = (TextView)_layout.findViewById(R.id.price_flagship);

		_shipImg[0] = (ImageView)_layout.findViewById(R.id.img_shuttle);
		_shipImg[1] = (ImageView)_layout.findViewById(R.id.img_corvette);
		_shipImg[2] = (ImageView)_layout.findViewById(R.id.img_frigate);
		_shipImg[3] = (ImageView)_layout.findViewById(R.id.img_destroyer);
		_shipImg[4] = (ImageView)_layout.findViewById(R.id.img_cruiser);
		_shipImg[5] = (ImageView)_layout.findViewById(R.id.img_battleship);
		_shipImg[6] = (ImageView)_layout.findViewById(R.id.img_dreadnought);
		_shipImg[7] = (ImageView)_layout.findViewById(R.id.img_titan);
		_shipImg[8] = (ImageView)_layout.findViewById(R.id.img_flagship);

		_selectDamage = (TextView)_layout.findViewById(R.id.select_damage);
		_selectHull = (TextView)_layout.findViewById(R.id.select_hull);
		_selectUpgrade = (TextView)_layout.findViewById(R.id.select_upgrade);
		_buy = (TextView)_layout.findViewById(R.id.buybutton);

		// The class value indexes the arrays directly, so Shuttle through Flagship must map onto
		// 0..8 in the same order the views were filled above.
		for(byte i=ShipClass.Shuttle; i<=ShipClass.Flagship; i++)
		{
			_shipImg[i].setImageBitmap(Parent.Images.getBitmap(this, Media.getShipProfileIconId(i)));
			// The class is stored as the view tag so each listener can read back which icon was
			// tapped.
			_shipImg[i].setTag(new Byte(i));
			_shipImg[i].setOnClickListener(new View.OnClickListener() { public void onClick(final View v) 
			{
				Sound.beep();
				final byte sClass = (Byte)v.getTag();
				// Tapping the selected icon again clears the selection, and tapping another icon
				// switches to it. For example, with 2 selected, tapping 2 gives -1 and tapping 4
				// gives 4.
				_selectShipClass = _selectShipClass == sClass ? -1 : sClass;
			}});
		}

		_buy.setOnClickListener(new View.OnClickListener() { public void onClick(final View v) 
		{
			// Becomes true once a lock notice has been shown, which skips the later checks. Every
			// path that shows a notice without buying ends at `Sound.alert`.
			boolean alert = false;
			if(_selectShipClass < 0)
			{
				parent.showNotice("Select a ship to purchase!", ChatEventType.NONE);
				alert = true;
			}
			else
			{
				final Ship myShip = Game.getMyShip();
				final Planet planet = Game.State.getPlanet();
				// Without an own ship or a current planet, the tap does nothing at all: no notice
				// and no sound.
				if(myShip == null || planet == null) return;

				final String shipName = ShipClass.getName(_selectShipClass);
				final byte requiredPlanetClass = ShipClass.getRequiredPlanetClass(_selectShipClass);
				final int cost = ShipClass.getCost(_selectShipClass);
				final ClientCorp planetCorp = Game.State.getCorp(planet.CorpID);

				if(planetCorp != null)
				{
					// Private turns away every buyer outside the owning corp. Limited turns them
					// away only for classes whose required planet class equals this planet's
					// class. For example, on a class-3 planet a ship needing class 3 is refused
					// while one needing class 2 is allowed. Other lock values add no restriction.
					switch(planetCorp.PlanetLock)
					{
					case PlanetLockType.Private:
						if(planetCorp.ID != Game.MyCorpID)
						{
							parent.showNotice("Ship factory is PRIVATE!", ChatEventType.NONE);
							alert = true;
						}
						break;
					case PlanetLockType.Limited:
						if(planetCorp.ID != Game.MyCorpID && planet.Class == ShipClass.getRequiredPlanetClass(_selectShipClass))
						{
							parent.showNotice(shipName+" sales are PRIVATE!", ChatEventType.NONE);
							alert = true;
						}
						break;
					}
				}
				if(!alert)
				{
					// Check order decides which single notice appears. Earth can build only
					// Shuttles, Corvettes and Frigates.
					if(planet.isEarth() && _selectShipClass > ShipClass.Frigate)
					{
						parent.showNotice("Earth cannot build "+shipName+"s!", ChatEventType.NONE);
					}
					else if(requiredPlanetClass > planet.Class)
					{
						parent.showNotice("World not advanced enough to build "+shipName+"s!", ChatEventType.NONE);
					}
					else if(myShip.Class == _selectShipClass)
					{
						parent.showNotice("You already own a "+shipName+"!", ChatEventType.NONE);
					}
					else if(!planet.isEarth() && (planet.Hull < 0 || planetCorp == null))
					{
						parent.showNotice("Planet is abandoned!", ChatEventType.NONE);
					}
					else if(Game.Credits >= cost)
					{
						Sound.info();
						parent.showNotice("[g]Buying a "+shipName+"...", ChatEventType.EVENTS);
						// Credits are checked only on the client. The request is sent and the
						// dialogs close without waiting for a reply, and the early return skips
						// the alert sound.
						Game.Network.send(new RequestBuyShip(_selectShipClass));
						parent.Dialogs.hideDialogs(null);
						return;
					}
					else
					{
						parent.showNotice("Not enough credits to buy a "+shipName+"!", ChatEventType.NONE);
					}
				}
			}
			Sound.alert();
		}});
	}	
	public final void show()
	{
		// Every opening starts with no ship selected.
		_selectShipClass = -1;
		setViewVisibility(_layout, View.VISIBLE);
	}
	public final void hide()
	{
		setViewVisibility(_layout, View.GONE);
	}
	/**
	 * Reads `planet.Class` without a null check, so callers must pass a planet.
	 */
	public final void update(final Planet planet, final Ship myShip)
	{
		byte shipClass;

		if(_selectShipClass == -1)
		{
			setTextView(_selectHull, "");
			setTextView(_selectDamage, "Select a Ship");
			setTextView(_selectUpgrade, "");
			setTextView(_buy, "Select a Ship");
			setViewBackground(_buy, R.drawable.frame_black);
		}
		else
		{
			setTextView(_buy, "Purchase a "+ShipClass.getName(_selectShipClass));
			setViewBackground(_buy, R.drawable.frame_grey);
		}

		for(shipClass=ShipClass.Shuttle; shipClass<=ShipClass.Flagship; shipClass++)
		{
			// Matches the buy handler's Earth and planet-class checks, so "Locked" marks only
			// those refusals. Corp locks, ownership and abandonment are not shown here.
			if(ShipClass.getRequiredPlanetClass(shipClass) > planet.Class || (planet.isEarth() && shipClass > ShipClass.Frigate))
			{
				// A locked class can still be selected, and it then shows the green highlight.
				setShipImgBackgroundColor(shipClass, shipClass == _selectShipClass ? _green : _grey);
				setTextView(_priceText[shipClass], "Locked", Color.GRAY);
			}
			else
			{
				final int cost = ShipClass.getCost(shipClass);

				setShipImgBackgroundColor(shipClass, shipClass == _selectShipClass ? _green : _blue);
				// A Shuttle shows no price. Green means current credits cover the cost, red means
				// they do not.
				setTextView(_priceText[shipClass], shipClass == ShipClass.Shuttle ? "" : Utility.getCurrency(cost), cost <= Game.Credits ? _greenOP : _redOP);
			}			
			if(shipClass == _selectShipClass)
			{
				final int damage = ShipClass.getDamageBase(_selectShipClass);

				setTextView(_selectHull, Utility.getCommaValue(ShipClass.getHullBase(_selectShipClass)));
				// Shows damage as a range from the base to double the base. For example, a base of
				// 10 displays "10 to 20".
				setTextView(_selectDamage, damage+" to "+(damage*2)+"\ndmg/"+ShipClass.getAttackSpeedSeconds(_selectShipClass)+" sec");
				setTextView(_selectUpgrade, ShipClass.getUpgradeCount(_selectShipClass)+" Upgrades");
			}
		}
	}
	/**
	 * The cache keeps each `update` pass from re-applying an unchanged color to every icon.
	 */
	private final void setShipImgBackgroundColor(final byte shipClass, final int color)
	{
		if(_setColors[shipClass] != color)
		{
			_setColors[shipClass] = color;
			_shipImg[shipClass].setBackgroundColor(color);
			if(Game.DEBUG) Log.i("MiteTor.ViewManager", "SET SHIP BACKGROUND COLOR");
		}
	}
}

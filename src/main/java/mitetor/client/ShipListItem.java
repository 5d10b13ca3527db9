/*
 * Fills one ship row of a combat list with the ship's icon, corporation tag, colour-coded pilot
 * name, cargo counts and class name. The constructor binds the row's cargo and class text views
 * from the base class's inflated layout. The base class handles shared fields through update. Corp
 * and player names come from the shared Game.State lookup, and tapping the row toggles the ship
 * dialog for that id.
 */
package mitetor.client;

import android.graphics.Color;
import android.widget.TextView;

import mitetor.library.Ship;
import mitetor.library.ShipClass;

public class ShipListItem extends CombatEntityListItem
{
	private final TextView _radioactives;
	private final TextView _metals;
	private final TextView _organics;
	private final TextView _shipClass;

	public ShipListItem(final GameActivity parent)
	{
		super(SHIP_ITEM, parent);
		_radioactives	= (TextView)Layout.findViewById(R.id.radioactives);
		_metals			= (TextView)Layout.findViewById(R.id.metals);
		_organics		= (TextView)Layout.findViewById(R.id.organics);
		_shipClass		= (TextView)Layout.findViewById(R.id.shipclass);
	}

	/**
	 * Runs the base update first with the distance, then unpacks this ship's own fields into set.
	 */
	public final void update(final float distance, final Ship ship)
	{
		super.update(distance, ship);
		set(ship.Class,
			ship.PlayerID, ship.CorpID,
			ship.Radioactives,
			ship.Metals,
			ship.Organics);
	}

	private final void set(final byte shipClass,
						   final short playerID, final short corpID,
						   final byte radioactives, final byte metals, final byte organics)
	{
		setIcon(Media.getShipProfileIconId(shipClass));

		// Show the corporation.
		final ClientCorp corp = Game.State.getCorp(corpID);
		// A corp id with no known corp shows "Privateer"; otherwise the name is wrapped in angle
		// brackets, e.g. "<Miners>".
		setCorporation((corp == null ? "Privateer" : ("<" + corp.Name + ">")));

		// Show the player name.
		final ClientPlayer player = Game.State.getPlayer(playerID);
		// Colour order for an online pilot: the local player is light green, then Short.MIN_VALUE
		// corp is white, then the local player's corp is light blue, and anyone else is yellow.
		// Offline pilots are grey, and an unknown player id shows "Unknown" in white.
		if (player != null)
			if (player.Online)
				setTitle(player.Name,	playerID == Game.MyPlayerID	? Utility.LTGREEN
										: (corpID == Short.MIN_VALUE	? Color.WHITE
										: (corpID == Game.MyCorpID			? Utility.LTBLUE
																			: Color.YELLOW)));
			else
				setTitle(player.Name, Color.GRAY);
		else
			setTitle("Unknown", Color.WHITE);

		// Show the ship's cargo.
		setTextView(_radioactives, (radioactives == Byte.MIN_VALUE ? "" : Byte.toString(radioactives)));
		// Byte.MIN_VALUE marks a cargo count with no value, so the field is left blank instead of
		// showing -128.
		setTextView(_metals, (metals == Byte.MIN_VALUE ? "" : Byte.toString(metals)));
		setTextView(_organics, (organics == Byte.MIN_VALUE ? "" : Byte.toString(organics)));

		// Show the ship's Class.
		setTextView(_shipClass, ShipClass.getName(shipClass));
	}

	@Override
	protected void setIsNotAttackTarget(final short id)
	{
		// The row gets a blue frame only while the ship dialog is showing this same ship id;
		// otherwise it gets a black frame.
		setViewBackground(Layout, (Parent.Dialogs.Ship.getShipID() == id ? R.drawable.frame_blue : R.drawable.frame_black));
	}

	@Override
	protected final void onClick(final short id)
	{
		Parent.Dialogs.toggleShip(id);
	}
}

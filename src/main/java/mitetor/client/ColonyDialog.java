/*
 * Panel for the current planet offering three actions: toggle an attack on it, take colonists from
 * it or leave colonists on it. The take and leave handlers check ship and planet locally, set the
 * ship's Colonists count at once and send a request over Game.Network. Any refused path ends in
 * Sound.alert. update redraws the attack button, population, damage range and population cap from
 * the given planet.
 */
package mitetor.client;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import mitetor.library.Planet;
import mitetor.library.PlanetClass;
import mitetor.library.RequestLeaveColonists;
import mitetor.library.RequestTakeColonists;
import mitetor.library.Ship;

public class ColonyDialog extends ViewManager
{
	private final View _layout;
	private final TextView _population, _damage, _popDmg, _popMax;
	private final Button _buttonAttack, _buttonDrop, _buttonLeave;

	public ColonyDialog(GameActivity parent, View parentLayout)
	{
		super(parent);

		_layout = parentLayout.findViewById(R.id.colonylayout);
		_population = (TextView)_layout.findViewById(R.id.population);
		_damage = (TextView)_layout.findViewById(R.id.damage);
		_popDmg = (TextView)_layout.findViewById(R.id.popdmg);
		_popMax = (TextView)_layout.findViewById(R.id.popmax);

		_popDmg.setText("10 Pop = 1 Dmg");

		_buttonAttack = (Button)_layout.findViewById(R.id.button_attack);
		// _buttonDrop is bound to button_take and runs the take handler; _buttonLeave is bound to
		// button_drop and runs the leave handler.
		_buttonDrop = (Button)_layout.findViewById(R.id.button_take);
		_buttonLeave = (Button)_layout.findViewById(R.id.button_drop);

		_buttonAttack.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View view)
			{
				Planet p = Game.State.getPlanet();
				if (p != null)
					Game.toggleAttack(p.ID);
			}
		});

		_buttonDrop.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View arg0)
			{
				Ship myShip = Game.getMyShip();
				Planet planet = Game.State.getPlanet();

				if (myShip != null && planet != null)
				{
					// Planet Hull serves as its population here and in update.
					if (myShip.Colonists >= myShip.getMaxStorage())
					{
						parent.showNotice("Colony Pods are full!", ChatEventType.NONE);
					}
					else
					{
						// A planet without population has no colonists to take
						if (planet.Hull <= 0)
						{
							parent.showNotice("Planet is unpopulated!", ChatEventType.NONE);
						}
						else
						{
							// If planet is corped..
							if (planet.CorpID != Short.MIN_VALUE)
							{
								// If corped to someone else...
								if (planet.CorpID != Game.MyCorpID)
								{
									parent.showNotice("Planet does not belong to you!", ChatEventType.NONE);
									Sound.alert();
									return;
								}
							}

							Sound.info();
							parent.showNotice("[g]Taking Colonists...", ChatEventType.EVENTS);

							// The pods read full before any reply arrives.
							myShip.Colonists = (byte) myShip.getMaxStorage();
							Game.Network.send(new RequestTakeColonists());
							return;
						}
					}
				}
				// Reached when ship or planet is null, the pods are full or the planet is
				// unpopulated.
				Sound.alert();
			}
		});

		_buttonLeave.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View arg0)
			{
				Ship myShip = Game.getMyShip();
				Planet planet = Game.State.getPlanet();

				if (myShip != null && planet != null)
				{
					if (myShip.Colonists <= 0)
					{
						parent.showNotice("Colony Pods are empty!", ChatEventType.NONE);
					}
					else
					{
						// Earth always accepts colonists, other planets only below their population maximum
						if (planet.isEarth() || planet.Hull < PlanetClass.getPopulationMax(planet.Class))
						{
							Sound.info();
							parent.showNotice("[g]Leaving Colonists...", ChatEventType.EVENTS);

							myShip.Colonists = 0;
							Game.Network.send(new RequestLeaveColonists());
							return;
						}
						else
						{
							parent.showNotice("Planet population is at maximum!", ChatEventType.NONE);
						}
					}
				}
				// Reached when ship or planet is null, the pods are empty or the population is at
				// its maximum.
				Sound.alert();
			}
		});
	}

	public final void show()
	{
		setViewVisibility(_layout, View.VISIBLE);
	}

	public final void hide()
	{
		setViewVisibility(_layout, View.GONE);
	}

	/**
	 * Damage text spans the minimum to twice the minimum per whole second: a minimum of 15 at 2500
	 * ms gives "15 to 30\nDamage / 2 Sec", since the integer division drops the half second.
	 */
	public final void update(Planet planet)
	{
		setViewBackground(_buttonAttack, (Game.AttackTargetID == planet.ID) ? R.drawable.frame_red : R.drawable.frame_grey);
		setTextView(_buttonAttack, ((Game.AttackCooldown_Mili <= 0) ? "Attack!" : "Attack! (" + Game.getAttackCooldownText() + ")"));
		setTextView(_population, (planet.isEarth() ? "Unlimited" : Utility.getCommaValue(planet.Hull)));
		int damage = planet.getDamageMin();
		int sec = planet.getAttackSpeedMilis() / 1000;
		setTextView(_damage, damage + " to " + (damage * 2) + "\nDamage / " + sec + " Sec");
		setTextView(_popMax, Utility.getCommaValue(PlanetClass.getPopulationMax(planet.Class)) + " Max");
	}
}

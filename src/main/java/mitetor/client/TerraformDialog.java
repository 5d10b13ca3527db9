/*
 * A panel shown for the current planet that deposits all of one cargo type toward terraforming.
 * Each of the three buttons reads the ship and planet from game state. It refuses with a notice
 * when that cargo is empty or the planet is Earth or Fertile. Otherwise it zeroes the local cargo
 * count and sends a deposit request that carries no amount. update redraws the progress and
 * per-unit effects, and hide uses GONE so the panel takes no layout space.
 */
package mitetor.client;

import android.view.View;
import android.widget.TextView;

import mitetor.library.Planet;
import mitetor.library.PlanetClass;
import mitetor.library.RequestDepositMetals;
import mitetor.library.RequestDepositOrganics;
import mitetor.library.RequestDepositRadioactives;
import mitetor.library.Ship;

public class TerraformDialog extends ViewManager
{
	private final View _layout;
	private final TextView _terraformPercent, _radioactivesInfo, _metalsInfo, _organicsInfo;
	
	public TerraformDialog(GameActivity parent, View parentLayout) {
		super(parent);
		
		_layout = parentLayout.findViewById(R.id.terraformlayout);
		_terraformPercent = (TextView)_layout.findViewById(R.id.terraformpercent);
		_organicsInfo = (TextView)_layout.findViewById(R.id.organics_info);
		_metalsInfo = (TextView)_layout.findViewById(R.id.metals_info);
		_radioactivesInfo = (TextView)_layout.findViewById(R.id.radioactives_info);
		
		_layout.findViewById(R.id.button_addorganics).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v)
			{
				Ship myShip = Game.getMyShip();
				Planet planet = Game.State.getPlanet();
				// A missing ship or planet, or a failed check, falls through to the alert sound;
				// only the success path returns early.
				if(myShip != null && planet != null) {
					// Earth and Fertile planets refuse all three resources.
					if(myShip.Organics <= 0) parent.showNotice("You don't have any Organics to add!", ChatEventType.NONE);
					else if(planet.isEarth() || planet.Class == PlanetClass.Fertile) parent.showNotice("Planet cannot be terraformed further!", ChatEventType.NONE);
					else {
						Sound.info();
						parent.showNotice("[g]Adding " + (int) myShip.Organics + " Organics...", ChatEventType.EVENTS);
						// The notice is built from the count before it is zeroed here; swapping
						// these lines would announce 0. The cargo is cleared locally before the
						// request is sent.
						myShip.Organics = 0;
						Game.Network.send(new RequestDepositOrganics());
						return;
					}					
				}
				Sound.alert();
			}
		});
		
		_layout.findViewById(R.id.button_addmetals).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v)
			{
				Ship myShip = Game.getMyShip();
				Planet planet = Game.State.getPlanet();
				if(myShip != null && planet != null) {
					// Same checks and order as the organics button, for metals.
					if(myShip.Metals <= 0) parent.showNotice("You don't have any Metals to add!", ChatEventType.NONE);
					else if(planet.isEarth() || planet.Class == PlanetClass.Fertile) parent.showNotice("Planet cannot be terraformed further!", ChatEventType.NONE);
					else {
						Sound.info();
						parent.showNotice("[g]Adding " + (int) myShip.Metals + " Metals...", ChatEventType.EVENTS);
						myShip.Metals = 0;
						Game.Network.send(new RequestDepositMetals());
						return;
					}
				}
				Sound.alert();
			}
		});
		
		_layout.findViewById(R.id.button_addradioactives).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v)
			{
				Ship myShip = Game.getMyShip();
				Planet planet = Game.State.getPlanet();
				if(myShip != null && planet != null) {
					// Same checks and order as the organics button, for radioactives.
					if(myShip.Radioactives <= 0) parent.showNotice("You don't have any Radioactives to add!", ChatEventType.NONE);
					else if(planet.isEarth() || planet.Class == PlanetClass.Fertile) parent.showNotice("Planet cannot be terraformed further!", ChatEventType.NONE);
					else {
						Sound.info();
						parent.showNotice("[g]Adding " + (int) myShip.Radioactives + " Radioactives...", ChatEventType.EVENTS);
						myShip.Radioactives = 0;
						Game.Network.send(new RequestDepositRadioactives());
						return;
					}
				}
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
	
	public final void update(Planet planet, Ship myShip)
	{
		// Dereferences both arguments, so callers must pass a non-null planet and ship.
		setTextView(_terraformPercent, Utility.roundThreeDecimals(planet.TerraformProgress) + " %");
		// Per-unit effect scales 1:2:3 for organics, metals and radioactives, for both the
		// terraform percent and the pay at corp.ResourceRate. Example: ratio 0.5 and rate 10 give
		// 0.5% and $10, 1% and $20, and 1.5% and $30.
		double ratio = PlanetClass.getOrganicRatio(planet.Class);			
		// When the corp lookup returns null, the pay shows as $0.
		ClientCorp corp = Game.State.getCorp(planet.CorpID);
		
		setTextView(_organicsInfo, "Add " + myShip.Organics + " Organics\n" +
			Utility.roundThreeDecimals(ratio) + "% Each\nPaying $" +
			(corp == null ? "0 Each" : corp.ResourceRate + " Each"));
		 
		setTextView(_metalsInfo, "Add " + myShip.Metals + " Metals\n" +
			Utility.roundThreeDecimals(ratio * 2) + "% Each\nPaying $" +
			(corp == null ? "0 Each" : (corp.ResourceRate * 2) + " Each"));
		
		setTextView(_radioactivesInfo, "Add " + myShip.Radioactives + " Radioactives\n" +
			Utility.roundThreeDecimals(ratio * 3) + "% Each\nPaying $" +
			(corp == null ? "0 Each" : (corp.ResourceRate * 3) + " Each"));
	}
}

/*
 * Planet panel with three tabs, colony, terraforming and factory, each backed by a sub-dialog
 * built on this dialog's layout. setMode records the tab, gives its button the raised frame and
 * boxes the other two. It also shows only the matching sub-dialog. The panel starts on the factory
 * tab. Each update passes the current planet only to the active sub-dialog, and the panel hides
 * itself when Game.State has no planet.
 */
package mitetor.client;

import android.view.View;

import mitetor.library.Planet;
import mitetor.library.Ship;

public class PlanetDialog extends GameDialog {

	private static final byte COLONY = 0;
	private static final byte TERRAFORM = 1;
	private static final byte FACTORY = 2;

	/**
	 * Chooses which sub-dialog update refreshes; the hidden ones are not updated.
	 */
	private byte _mode;

	private final FactoryDialog _factoryDialog;
	private final TerraformDialog _terraformDialog;
	private final ColonyDialog _colonyDialog;

	private final View _colonyButton;
	private final View _terraformButton;
	private final View _factoryButton;

	public PlanetDialog(final GameActivity parent) {
		super(parent, R.id.planetdialog);
		_factoryDialog = new FactoryDialog(parent, Layout);
		_terraformDialog = new TerraformDialog(parent, Layout);
		_colonyDialog = new ColonyDialog(parent, Layout);

		_colonyButton = (View) Layout.findViewById(R.id.colonybutton);
		_terraformButton = (View) Layout.findViewById(R.id.terraformingbutton);
		_factoryButton = (View) Layout.findViewById(R.id.factorybutton);

		_colonyButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				setMode(COLONY);
				Sound.beep();
			}
		});
		_terraformButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				setMode(TERRAFORM);
				Sound.beep();
			}
		});
		_factoryButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				setMode(FACTORY);
				Sound.beep();
			}
		});

		// Called directly rather than through a click, so the panel opens on the factory tab
		// without a beep.
		setMode(FACTORY);
	}

	private final void setMode(final byte mode) {
		_mode = mode;

		switch (_mode) {
		case COLONY:
			setViewBackground(_colonyButton, R.drawable.frame_black_up);
			setViewBackground(_terraformButton, R.drawable.frame_box);
			setViewBackground(_factoryButton, R.drawable.frame_box);

			_factoryDialog.hide();
			_terraformDialog.hide();
			_colonyDialog.show();
			break;
		case TERRAFORM:
			setViewBackground(_colonyButton, R.drawable.frame_box);
			setViewBackground(_terraformButton, R.drawable.frame_black_up);
			setViewBackground(_factoryButton, R.drawable.frame_box);
			
			_factoryDialog.hide();
			_terraformDialog.show();
			_colonyDialog.hide();
			break;
		case FACTORY:
			setViewBackground(_colonyButton, R.drawable.frame_box);
			setViewBackground(_terraformButton, R.drawable.frame_box);
			setViewBackground(_factoryButton, R.drawable.frame_black_up);
			
			_factoryDialog.show();
			_terraformDialog.hide();
			_colonyDialog.hide();
			break;
		}
	}

	@Override
	public final void update(final float elapsedTime, final ClientPlayer myPlayer, final Ship myShip, final ClientSector mySector, final ClientCorp myCorp) {
		final Planet planet = Game.State.getPlanet();
		// A null planet closes the whole panel instead of updating any tab.
		if (planet != null) {
			switch (_mode) {
			case COLONY:
				_colonyDialog.update(planet);
				break;
			case TERRAFORM:
				_terraformDialog.update(planet, myShip);
				break;
			case FACTORY:
				_factoryDialog.update(planet, myShip);
				break;
			}
		} else
			hide();
	}
}

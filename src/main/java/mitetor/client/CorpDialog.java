/*
 * Dialog over the corpdialog layout whose one wired button toggles the MyCorp dialog through
 * Parent.Dialogs; it has nothing to refresh each frame.
 */
package mitetor.client;

import android.view.View;

import mitetor.library.Ship;

public class CorpDialog extends GameDialog
{
	public CorpDialog(GameActivity parent)
	{
		super(parent, R.id.corpdialog);


		parent.findViewById(R.id.button_mycorp).setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View arg0)
			{
				Parent.Dialogs.toggleMyCorp();
			}
		});

	}

	@Override
	public void update(float elapsedTime, ClientPlayer myPlayer, Ship myShip, ClientSector mySector, ClientCorp myCorp)
	{
	}
}

/*
 * Builds a titled two-button dialog that shows itself as soon as it is constructed, plays a sound,
 * and stays recorded as the parent's last accept/decline dialog until hidden. Subclasses supply
 * onAccept and onDecline; a click plays a sound, runs the handler and then hides the dialog, even
 * when the handler throws.
 */
package mitetor.client;

import android.view.View;
import android.widget.TextView;

import mitetor.library.Ship;

public abstract class AcceptDeclineDialog extends GameDialog {

	protected AcceptDeclineDialog(final GameActivity parent, final String title) {
		super(parent, R.id.acceptdeclinedialog);

		Layout.findViewById(R.id.button_accept).setOnClickListener(new View.OnClickListener() { 
			@Override 
			public void onClick(View v) {
				try{ 
					Sound.on(); 
					onAccept();
				} 
				catch(Exception e){e.printStackTrace();} 

				hide();
			} 
		});
		Layout.findViewById(R.id.button_decline).setOnClickListener(new View.OnClickListener() { 
			@Override 
			public void onClick(View v) {
				try{ 
					Sound.off(); 
					onDecline();
				} 
				catch(Exception e){e.printStackTrace();} 

				hide();
			} 
		});

		((TextView)Layout.findViewById(R.id.title)).setText(title);

		show();
		Sound.info();
	}

	/**
	 * Final, so no subclass can skip recording itself in Parent.Dialogs.LastAcceptDecline, which
	 * hide clears again.
	 */
	@Override
	public final void show(){
		super.show();

		if (Parent.Dialogs != null){
			Parent.Dialogs.LastAcceptDecline = this;
		}
	}

	@Override 
	public void hide()
	{
		super.hide();

		if (Parent.Dialogs != null){
			Parent.Dialogs.LastAcceptDecline = null;
		}
	}

	/**
	 * Empty and final: the dialog has nothing to refresh each frame.
	 */
	@Override
	public final void update(float elapsedTime, ClientPlayer myPlayer, Ship myShip, ClientSector mySector, ClientCorp myCorp) {
	}

	public abstract void onAccept();
	public abstract void onDecline();
}

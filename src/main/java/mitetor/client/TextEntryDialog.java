/*
 * The base for one-line text prompts. The constructor wires submit and cancel, fills the title and
 * entry, and shows the dialog, so creating an instance opens it. Subclasses receive the trimmed
 * text in onSubmit and decide whether to hide.
 */
package mitetor.client;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import mitetor.library.Ship;

public abstract class TextEntryDialog extends GameDialog
{
	protected TextEntryDialog(GameActivity parent, String title) {
		this(parent, title, "");
	}
	
	protected TextEntryDialog(GameActivity parent, String title, String initialText)
	{
		super(parent, R.id.textentrydialog);
		
		final EditText entry = (EditText)Layout.findViewById(R.id.entry);
		Layout.findViewById(R.id.button_submit).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Any exception from onSubmit is printed and closes the dialog instead of leaving
				// it open.
				try { onSubmit(entry.getText().toString().trim()); }
				catch(Exception ex) {
					ex.printStackTrace();
					hide();
				}
			}
		});
		Layout.findViewById(R.id.button_cancel).setOnClickListener(new View.OnClickListener() {			
			public void onClick(View v) {
				Sound.beep();
				hide();
			}
		});
		
		((TextView)Layout.findViewById(R.id.title)).setText(title);
		entry.setText(initialText);
		entry.requestFocus();
		// Places the caret after the initial text so typing appends to it.
		entry.setSelection(initialText.length());
		show();
		Sound.beep();
	}
	
	public abstract void onSubmit(String value);
	
	/**
	 * A text prompt has no per-frame state to refresh.
	 */
	@Override public final void update(float elapsedTime, ClientPlayer myPlayer, Ship myShip, ClientSector mySector, ClientCorp myCorp) {
		// do nothing
	}
}

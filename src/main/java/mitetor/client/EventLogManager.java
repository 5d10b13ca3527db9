/*
 * Shows the four most recent event messages in the event log view. append parses each message as
 * HTML, drops the oldest lines beyond four, and rebuilds the whole text joined with
 * HtmlBuilder.BreakHtml. The per-mode update hooks do nothing.
 */
package mitetor.client;

import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.widget.TextView;

import java.util.ArrayList;

import mitetor.library.Ship;

public class EventLogManager extends GameManager
{
	public EventLogManager(GameActivity parent)
	{
		super(parent);
		
		_output = (TextView)parent.findViewById(R.id.eventlog);
		
		append(HtmlBuilder.process("[g]<b>Welcome to The Infinite Black!"));
	}
	
	public final void append(String item)
	{
		_lines.add(Html.fromHtml(item));
		while(_lines.size() > 4) _lines.remove(0);
		
		SpannableStringBuilder text = new SpannableStringBuilder();
		for(int index = 0; index < _lines.size(); ++index)
		{
			// The separator goes only between lines, never before the first.
			if(index > 0) text.append(HtmlBuilder.BreakHtml);
			text.append(_lines.get(index));
		}
		_output.setText(text);
	}
	
	@Override
	public void updateModeSplash(float elapsed) { }

	@Override
	public void updateModeMainMenu(float elapsed) { }

	@Override
	public void updateModeGame(float elapsed, ClientPlayer myPlayer, Ship myShip, ClientSector mySector, ClientCorp myCorp) { }

	private final ArrayList<Spanned> _lines = new ArrayList<Spanned>();
	private final TextView _output;
}

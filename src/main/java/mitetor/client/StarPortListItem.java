/*
 * A list row for a star port showing the current unit price of each resource at its stock level.
 * It is fed either by a full StarPort or by a StarPortEcho, and both end in the private
 * three-count update. Clicking the row toggles the star port trade dialog. The damage, heal,
 * harvest and attack effects do nothing.
 */
package mitetor.client;

import android.widget.TextView;

import mitetor.library.StarPort;
import mitetor.library.StarPortEcho;

public class StarPortListItem extends EntityListItem
{
	private final TextView _radioactivePrice, _metalPrice, _organicPrice;
	
	public StarPortListItem(GameActivity parent) {
		super(STARPORT_ITEM, parent);
		
		_radioactivePrice = (TextView)Layout.findViewById(R.id.radioactive_price);
		_metalPrice = (TextView)Layout.findViewById(R.id.metal_price);
		_organicPrice = (TextView)Layout.findViewById(R.id.organic_price);
	}
	
	public final void updateEcho(StarPortEcho value)
	{
		super.updateEcho();
		update(value.Radioactives, value.Metals, value.Organics);
	}
	
	public final void update(StarPort value)
	{
		super.update(value);
		update(value.Radioactives, value.Metals, value.Organics);
		
		// The frame turns blue while the trade dialog is visible; it is refreshed only on full
		// updates, not on echoes.
		setViewBackground(Layout, Parent.Dialogs.Starport.isVisible() ? R.drawable.frame_blue : R.drawable.frame_black);
	}
	
	private final void update(int radioactives, int metals, int organics)
	{
		// Passing 0 as the first argument gives the price with no pending trade, the same value
		// the trade dialog shows when idle.
		int radioactivePrice = StarPort.getRadioactivePrice(0, radioactives);
		int metalPrice = StarPort.getMetalPrice(0, metals);
		int organicPrice = StarPort.getOrganicPrice(0, organics);
		
		setTextView(_radioactivePrice, Utility.getCurrency(radioactivePrice), Utility.LTGREEN);
		setTextView(_metalPrice, Utility.getCurrency(metalPrice), Utility.LTGREEN);
		setTextView(_organicPrice, Utility.getCurrency(organicPrice), Utility.LTGREEN);
	}
	
	@Override protected final void onClick(short id) {
		Parent.Dialogs.toggleStarPort();
	}
	
	// StarPorts don't need to display damage or healing
	@Override public void showDamaged(int amount) {}
	@Override public void showHealed(int amount) {}
	@Override public void showHarvested() {}
	@Override public void showAttacked() {}
}

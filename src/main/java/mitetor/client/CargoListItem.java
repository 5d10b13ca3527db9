/*
 * Shows one cargo entity as a list row: counts of radioactives, metals, organics, credits and
 * black dollars, each group hidden when empty, plus the shared harvest cooldown and a blue frame
 * when the cargo is the current harvest target. Clicking the row toggles harvesting of it, while
 * the attack, damage, heal and harvest feedback hooks do nothing.
 */
package mitetor.client;

import android.view.View;
import android.widget.TextView;

import mitetor.library.Cargo;

public class CargoListItem extends EntityListItem{

	private final TextView _radioactives;
	private final TextView _metals;
	private final TextView _organics;
	private final TextView _credits;
	private final TextView _blackDollars;
	private final TextView _attackTime;
	private final View _resourceLayout;
	private final View _creditLayout;
	private final View _blackDollarLayout;

	public CargoListItem(GameActivity parent) {
		super(CARGO_ITEM, parent);

		_radioactives = (TextView)Layout.findViewById(R.id.radioactives);
		_metals = (TextView)Layout.findViewById(R.id.metals);
		_organics = (TextView)Layout.findViewById(R.id.organics);
		_credits = (TextView)Layout.findViewById(R.id.credits);
		_blackDollars = (TextView)Layout.findViewById(R.id.blackdollars);
		_attackTime = (TextView)Layout.findViewById(R.id.attacktime);
		
		_resourceLayout = Layout.findViewById(R.id.resourcelayout);
		_creditLayout = Layout.findViewById(R.id.creditlayout);
		_blackDollarLayout = Layout.findViewById(R.id.blackdollarlayout);
	}

	public final void update(Cargo cargo){
		super.update(cargo);

		update(cargo.Radioactives, cargo.Metals, cargo.Organics, cargo.Credits, cargo.BlackDollars);
		
		if (Game.HarvestCooldown_Mili > 0){
			setViewVisibility(_attackTime, View.VISIBLE);
			setTextView(_attackTime, Game.getHarvestCooldownText());
		}
		else{
			setViewVisibility(_attackTime, View.INVISIBLE);
		}

		setViewBackground(Layout, cargo.ID == Game.HarvestTargetID ? R.drawable.frame_blue : R.drawable.frame_black);
	}

	/**
	 * Every value is written, but visibility decides what is seen: with 0 radioactives, 3 metals,
	 * 0 organics, 0 credits and 2 black dollars, the resource and black dollar groups show and the
	 * credit group is GONE, which collapses its space instead of leaving a gap.
	 */
	private final void update(int radioactives, int metals, int organics, int credits, int blackDollars){
		setTextView(_radioactives, Integer.toString(radioactives));
		setTextView(_metals, Integer.toString(metals));
		setTextView(_organics, Integer.toString(organics));
		// Only credits go through Utility.getCurrency; the other counts are plain integers.
		setTextView(_credits, Utility.getCurrency(credits));
		setTextView(_blackDollars, Integer.toString(blackDollars));
		
		// The three resources share one layout, so it shows if any of them is above zero.
		setViewVisibility(_resourceLayout, radioactives > 0 || metals > 0 || organics > 0 ? View.VISIBLE : View.GONE);
		setViewVisibility(_creditLayout, credits > 0 ? View.VISIBLE : View.GONE);
		setViewVisibility(_blackDollarLayout, blackDollars > 0 ? View.VISIBLE : View.GONE);
	}

	@Override
	protected final void onClick(short entityId) {
		Game.toggleHarvest(entityId);
	}	

	@Override
	public void showAttacked(){

	}

	@Override
	public void showDamaged(int amount){

	}

	@Override
	public void showHealed(int amount){

	}

	@Override
	public void showHarvested(){

	}

}

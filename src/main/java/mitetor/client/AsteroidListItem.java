/*
 * Shows one asteroid as a list row, either from an echo, which gives only class and depleted flag,
 * or from a full asteroid, which also shows harvest feedback, the harvest cooldown and whether it
 * is the current harvest target. A ColorFader drives a short "Harvesting..." label: showHarvested
 * sets it to white and update advances it by the elapsed time until it stops fading. Clicking the
 * row toggles harvesting of that asteroid.
 */
package mitetor.client;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import mitetor.library.Asteroid;
import mitetor.library.AsteroidClass;
import mitetor.library.AsteroidEcho;

public class AsteroidListItem extends EntityListItem{

	private final ColorFader _statusColor = new ColorFader();
	private final TextView _status;
	private final TextView _attackTime;

	public AsteroidListItem(GameActivity parent) {
		super(ASTEROID_ITEM, parent);

		_status = (TextView)Layout.findViewById(R.id.status);
		_attackTime = (TextView)Layout.findViewById(R.id.attacktime);

		_statusColor.reset(255, 0, 0, 0);
		_statusColor.update(5000);
	}

	public final void updateEcho(AsteroidEcho asteroid){
		super.updateEcho();

		setIcon(Media.getAsteroidIconId(asteroid.Class));

		setTitle(AsteroidClass.getName(asteroid.Class), Color.WHITE);
		// Echo rows always hide the cooldown text, unlike update.
		setTextView(_status, asteroid.Depleted ? "Depleted" : "", Color.RED);
		setViewVisibility(_attackTime, View.INVISIBLE);
	}

	public final void update(float elapsedTime, Asteroid asteroid){
		super.update(asteroid);

		_statusColor.update(elapsedTime);

		setIcon(Media.getAsteroidIconId(asteroid.Class));

		setTitle(AsteroidClass.getName(asteroid.Class), Color.WHITE);
		if (_statusColor.isFading()){
			setTextView(_status, "Harvesting...", _statusColor.getCurrentColor());
		}
		else{
			setTextView(_status, asteroid.Depleted ? "Depleted" : "", Color.RED);
		}

		// The cooldown is one global value, so every asteroid row shows the same countdown while
		// it is above zero.
		if (Game.HarvestCooldown_Mili > 0){
			setViewVisibility(_attackTime, View.VISIBLE);
			setTextView(_attackTime, Game.getHarvestCooldownText());
		}
		else{
			setViewVisibility(_attackTime, View.INVISIBLE);
		}

		// The row whose ID matches Game.HarvestTargetID gets a blue frame and every other row
		// black, so the highlight follows the target as it changes.
		setViewBackground(Layout, asteroid.ID == Game.HarvestTargetID ? R.drawable.frame_blue : R.drawable.frame_black);
	}

	@Override
	protected void onClick(short id) {
		Game.toggleHarvest(id);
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
		_statusColor.setCurrent(255, 255, 255, 255);
	}

}

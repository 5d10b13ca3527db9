/*
 * List row for an attackable entity. While the entity is Game.AttackTargetID, the row shows the
 * attack icon, the cooldown text and a red frame. Otherwise it hides them and lets the subclass
 * style the row through setIsNotAttackTarget. Hull text colour comes from a ColorFader held at
 * white: showDamaged starts it at red and showHealed at green, each fading back to white over
 * later update calls.
 */
package mitetor.client;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import mitetor.library.CombatEntity;

public abstract class CombatEntityListItem extends EntityListItem
{
	private final ColorFader _hullColor;

	private final TextView _hull, _attackTime, _corporation;
	private final ImageView _attackImg;

	protected CombatEntityListItem(byte listItemType, GameActivity parent)
	{
		super(listItemType, parent);

		_hullColor = new ColorFader();
		_hullColor.reset(255, 255, 255, 255);

		_hull = (TextView)Layout.findViewById(R.id.hull);
		_attackImg = (ImageView)Layout.findViewById(R.id.attackimage);
		_attackTime = (TextView)Layout.findViewById(R.id.attacktime);
		_corporation = (TextView)Layout.findViewById(R.id.corporation);
	}

	protected void hideAttackStatus()
	{
		setViewVisibility(_attackImg, View.INVISIBLE);
		setViewVisibility(_attackTime, View.INVISIBLE);
	}

	public void setHull(String value, int color)
	{
		setTextView(_hull, value, color);
	}

	public void update(float elapsedTime, CombatEntity e)
	{
		super.update(e);

		if (Game.AttackTargetID == e.ID)
		{
			setViewVisibility(_attackImg, View.VISIBLE);
			setViewVisibility(_attackTime, View.VISIBLE);
			setTextView(_attackTime, Game.getAttackCooldownText());
			setViewBackground(Layout, R.drawable.frame_red);
		}
		else
		{
			setViewVisibility(_attackImg, View.INVISIBLE);
			setViewVisibility(_attackTime, View.INVISIBLE);
			setIsNotAttackTarget(e.ID);
		}

		// The fader advances before the hull is drawn, so the colour matches this frame's elapsed
		// time.
		_hullColor.update(elapsedTime);
		updateHull(e, _hullColor.getCurrentColor());
	}

	/**
	 * Subclasses may override this to show hull differently; by default it shows the raw short
	 * value.
	 */
	protected void updateHull(CombatEntity e, int color)
	{
		setHull(Short.toString(e.Hull), color);
	}

	protected final void setCorporation(String corp)
	{
		setTextView(_corporation, corp);
	}

	protected abstract void setIsNotAttackTarget(short ID);

	@Override
	public void showAttacked()
	{
	}

	@Override
	public void showDamaged(int overkill)
	{
		_hullColor.setCurrent(255, 255, 0, 0);
	}

	@Override
	public void showHealed(int heal)
	{
		_hullColor.setCurrent(255, 0, 255, 0);
	}

	@Override
	public void showHarvested()
	{
	}
}

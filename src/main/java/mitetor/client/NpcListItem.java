/*
 * Fills one combat-list row for an entity that is not a plain ship and handles taps on it. update
 * lets the base class refresh the row first, then sets an icon, a coloured title and corporation
 * text depending on whether the entity is a player-owned combat unit, a Heteroclite or a Pirate.
 * onClick refuses to target the local player's own units or those of the same corporation, and
 * asks for confirmation before a new attack on another player's unit. Any other entity is toggled
 * directly.
 */
package mitetor.client;

import android.graphics.Color;

import mitetor.library.CombatEntity;
import mitetor.library.Entity;
import mitetor.library.Heteroclite;
import mitetor.library.HeterocliteClass;
import mitetor.library.Pirate;
import mitetor.library.PlayerCombatEntity;
import mitetor.library.ShipClass;

public class NpcListItem extends CombatEntityListItem {

	public NpcListItem(final GameActivity parent) {
		super(NPC_ITEM, parent);
	}

	@Override
	public final void update(final float elapsedTime, final CombatEntity entity) {
		super.update(elapsedTime, entity);
		// The PlayerCombatEntity test comes before the Type switch, so player-owned units never
		// reach the Heteroclite or Pirate casts. Type values other than HETEROCLITE and PIRATE
		// leave the row as the base update set it.
		if (entity instanceof PlayerCombatEntity)
			update((PlayerCombatEntity) entity);
		else {
			switch (entity.Type) {
			case Entity.HETEROCLITE:
				update((Heteroclite) entity);
				break;
			case Entity.PIRATE:
				update((Pirate) entity);
				break;
			}
		}
	}

	@Override
	protected final void setIsNotAttackTarget(final short entityId) {
		// A row that is not the attack target falls back to the plain black frame; entityId is not
		// needed for that.
		setViewBackground(Layout, R.drawable.frame_black);
	}

	private final void update(final Heteroclite heteroclite) {
		setIcon(Media.getHeterocliteIconId(heteroclite.Class));
		switch (heteroclite.Class) {
		case HeterocliteClass.Drone:
			setTitle("Drone", Color.RED);
			break;
		case HeterocliteClass.Warrior:
			setTitle("Warrior", Color.RED);
			break;
		case HeterocliteClass.Elite:
			setTitle("Elite", Color.RED);
			break;
		case HeterocliteClass.Queen:
			setTitle("Queen", Color.MAGENTA);
			break;
		}
		setCorporation("Heteroclite");
	}

	private final void update(final Pirate pirate) {
		setIcon(Media.getShipProfileIconId(pirate.Class));		
		setTitle(ShipClass.getName(pirate.Class), Color.RED);
		// InvaderWyrd pirates show an empty corporation line; every other pirate class shows
		// "Pirate".
		setCorporation((pirate.Class == ShipClass.InvaderWyrd) ? "" : "Pirate");
	}

	private final void update(final PlayerCombatEntity entity) {
		// Set the icon
		switch (entity.Type) {
		case Entity.FIGHTER:
			setIcon(R.drawable.icon_fighter);
			break;
		case Entity.DEFENSE_PLATFORM:
			setIcon(R.drawable.icon_defense_platform);
			break;
		case Entity.INTRADICTOR:
			setIcon(R.drawable.icon_intradictor);
			break;
		case Entity.REPAIR_DRONE:
			setIcon(R.drawable.icon_repair_drone);
			break;
		case Entity.MINES:
			setIcon(R.drawable.icon_mines);
			break;
		}
		final ClientCorp corp = Game.State.getCorp(entity.CorpID);
		// The title colour is checked in order: the local player's own units are light green,
		// units with CorpID Short.MIN_VALUE (no corporation) are light grey, units of the local
		// corporation are light blue, and all others are yellow. The corporation text prefers
		// "<CorpName>", then the owner's name, then "Unknown".
		final ClientPlayer player = Game.State.getPlayer(entity.PlayerID);
		// Set the title
		setTitle(entity.getName(),
				(entity.PlayerID == Game.MyPlayerID) ? Utility.LTGREEN :
					(entity.CorpID == Short.MIN_VALUE) ? Color.LTGRAY :
						(entity.CorpID == Game.MyCorpID) ? Utility.LTBLUE : Color.YELLOW);
		// Set the corporation
		setCorporation((corp == null) ? ((player == null) ? "Unknown" : player.Name) : "<" + corp.Name + ">");
	}

	@Override
	protected final void onClick(final short entityId) {
		final Entity entity = Game.State.getEntity(entityId);
		if (entity != null) {
			if (entity instanceof PlayerCombatEntity) {
				final PlayerCombatEntity pce = (PlayerCombatEntity) entity;
				// The Short.MIN_VALUE guard stops a unit with no corporation from counting as
				// friendly just because the CorpID values are equal.
				if ((pce.PlayerID == Game.MyPlayerID) ||
						((pce.CorpID != Short.MIN_VALUE) && (pce.CorpID == Game.MyCorpID))) {
					Sound.beep();
					Parent.showNotice("Cannot attack a friendly target!", ChatEventType.NONE);
					return;
				}
				// A tap on the current attack target toggles at once. A different player-owned
				// target goes through ReallyAttackDialog, whose onAccept performs the same toggle.
				if (Game.AttackTargetID == entityId)
					Game.toggleAttack(entityId);
				else
					new ReallyAttackDialog(Parent, "Really attack the " + entity.getName() + "?", entityId);
			} else
				Game.toggleAttack(entityId);
		}
	}

	class ReallyAttackDialog extends AcceptDeclineDialog {

		/**
		 * The entity to toggle is kept here because the choice arrives later, through onAccept.
		 */
		private final short _entityId;

		protected ReallyAttackDialog(final GameActivity parent, final String message, final short entityId) {
			super(parent, message);
			_entityId = entityId;
		}

		@Override
		public void onAccept() {
			Game.toggleAttack(_entityId);
		}

		@Override
		public void onDecline() {
			// Do nothing
		}
	}
}

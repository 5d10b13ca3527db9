package mitetor.client;

import mitetor.library.CombatEntity;
import mitetor.library.Entity;
import mitetor.library.Heteroclite;
import mitetor.library.Pirate;
import mitetor.library.PlayerCombatEntity;
import mitetor.library.ShipClass;

public class NpcListItem extends CombatEntityListItem {

	public NpcListItem(final GameActivity parent) {
		super((byte) 2, parent);
	}

	@Override
	public final void update(final float elapsedTime, final CombatEntity entity) {
		super.update(elapsedTime, entity);
		if (entity instanceof PlayerCombatEntity)
			update((PlayerCombatEntity) entity);
		else {
			switch (entity.Type) {
			case 5:
				update((Heteroclite) entity);
				break;
			case 6:
				update((Pirate) entity);
				break;
			}
		}
	}

	@Override
	protected final void setIsNotAttackTarget(final short entityId) {
		setViewBackground(Layout, R.drawable.frame_black);
	}

	private final void update(final Heteroclite heteroclite) {
		setIcon(Media.getHeterocliteIconId(heteroclite.Class));
		switch (heteroclite.Class) {
		case 0:
			setTitle("Drone", -65536);
			break;
		case 1:
			setTitle("Warrior", -65536);
			break;
		case 2:
			setTitle("Elite", -65536);
			break;
		case 3:
			setTitle("Queen", -65281);
			break;
		}
		setCorporation("Heteroclite");
	}

	private final void update(final Pirate pirate) {
		setIcon(Media.getShipProfileIconId(pirate.Class));		
		setTitle(ShipClass.getName(pirate.Class), -65536);
		setCorporation((pirate.Class == 9) ? "" : "Pirate");
	}

	private final void update(final PlayerCombatEntity entity) {
		// Set the icon
		switch (entity.Type) {
		case 7:
			setIcon(R.drawable.icon_fighter);
			break;
		case 12:
			setIcon(R.drawable.icon_defense_platform);
			break;
		case 14:
			setIcon(R.drawable.icon_intradictor);
			break;
		case 15:
			setIcon(R.drawable.icon_repair_drone);
			break;
		case 13:
			setIcon(R.drawable.icon_mines);
			break;
		}
		final ClientCorp corp = Game.State.getCorp(entity.CorpID);
		final ClientPlayer player = Game.State.getPlayer(entity.PlayerID);
		// Set the title
		setTitle(entity.getName(),
				(entity.PlayerID == Game.MyPlayerID) ? Utility.LTGREEN :
					(entity.CorpID == -32768) ? -3355444 :
						(entity.CorpID == Game.MyCorpID) ? Utility.LTBLUE : -256);
		// Set the corporation
		setCorporation((corp == null) ? ((player == null) ? "Unknown" : player.Name) : "<" + corp.Name + ">");
	}

	@Override
	protected final void onClick(final short entityId) {
		final Entity entity = Game.State.getEntity(entityId);
		if (entity != null) {
			if (entity instanceof PlayerCombatEntity) {
				final PlayerCombatEntity pce = (PlayerCombatEntity) entity;
				if ((pce.PlayerID == Game.MyPlayerID) ||
						((pce.CorpID != -32768) && (pce.CorpID == Game.MyCorpID))) {
					Sound.beep();
					Parent.showNotice("Cannot attack a friendly target!", (byte) 0);
					return;
				}
				if (Game.AttackTargetID == entityId)
					Game.toggleAttack(entityId);
				else
					new ReallyAttackDialog(Parent, "Really attack the " + entity.getName() + "?", entityId);
			} else
				Game.toggleAttack(entityId);
		}
	}

	class ReallyAttackDialog extends AcceptDeclineDialog {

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

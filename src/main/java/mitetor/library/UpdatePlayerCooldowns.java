/*
 * Carries four millisecond cooldowns as 4-byte ints, 16 bytes in all, in the order attack, move,
 * harvest, repair, which the ByteBuffer constructor and write must both keep. fill copies the four
 * values from a Ship into one shared static instance.
 */
package mitetor.library;

import java.nio.ByteBuffer;

public class UpdatePlayerCooldowns extends Command {

	private static final UpdatePlayerCooldowns _command = new UpdatePlayerCooldowns();

	public int AttackCooldown_Mili;

	public int MoveCooldown_Mili;

	public int HarvestCooldown_Mili;

	public int RepairCooldown_Mili;

	protected UpdatePlayerCooldowns(ByteBuffer input) {
		super(UPDATE_PLAYER_COOLDOWNS);
		this.AttackCooldown_Mili = input.getInt();
		this.MoveCooldown_Mili = input.getInt();
		this.HarvestCooldown_Mili = input.getInt();
		this.RepairCooldown_Mili = input.getInt();
	}

	protected UpdatePlayerCooldowns() {
		super(UPDATE_PLAYER_COOLDOWNS);
	}

	@Override
	public void write(ByteBuffer output) {

		output.putInt(this.AttackCooldown_Mili);
		output.putInt(this.MoveCooldown_Mili);
		output.putInt(this.HarvestCooldown_Mili);
		output.putInt(this.RepairCooldown_Mili);
	}

	public static final CommandData fill(Ship myShip) {

		// The attack slot is filled from the ship's ActionCooldown_Mili field, since Ship is read
		// here through that name rather than an attack-named one.
		_command.AttackCooldown_Mili = myShip.ActionCooldown_Mili;
		_command.MoveCooldown_Mili = myShip.MoveCooldown_Mili;
		_command.HarvestCooldown_Mili = myShip.HarvestCooldown_Mili;
		_command.RepairCooldown_Mili = myShip.RepairCooldown_Mili;

		return new CommandData(25, _command);
	}
}

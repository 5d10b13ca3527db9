/*
 * Carries a player ID, a ship ID, an insurance-class byte and a millisecond int, 2 + 2 + 1 + 4 = 9
 * bytes, read and written in that order by the ByteBuffer constructor and write.
 */
package mitetor.library;

import java.nio.ByteBuffer;

public class UpdatePlayerLoad extends Command {

	private static final UpdatePlayerLoad _command = new UpdatePlayerLoad();

	public short MyPlayerID;

	public short MyShipID;

	public byte InsuranceClass;

	public int HyperDrive_Mili;

	protected UpdatePlayerLoad(ByteBuffer input) {
		super(UPDATE_PLAYER_LOAD);

		this.MyPlayerID = input.getShort();
		this.MyShipID = input.getShort();
		this.InsuranceClass = input.get();
		this.HyperDrive_Mili = input.getInt();
	}

	protected UpdatePlayerLoad() {
		super(UPDATE_PLAYER_LOAD);
	}

	@Override
	public void write(ByteBuffer output) {

		output.putShort(this.MyPlayerID);
		output.putShort(this.MyShipID);
		output.put(this.InsuranceClass);
		output.putInt(this.HyperDrive_Mili);
	}

	public static final CommandData fill(Ship myShip, byte insuranceClass, int hyperDrive_Mili) {

		// Both IDs come from the given Ship, so myShip must not be null; the other two values come
		// straight from the arguments.
		_command.MyPlayerID = myShip.PlayerID;
		_command.MyShipID = myShip.ID;
		_command.InsuranceClass = insuranceClass;
		_command.HyperDrive_Mili = hyperDrive_Mili;

		return new CommandData(20, _command);
	}
}

/*
 * Carries a player ID and an X, Y byte pair, 4 bytes read and written in that order; fill takes
 * all three from a Ship.
 */
package mitetor.library;

import java.nio.ByteBuffer;

public class UpdatePlayerLocation extends Command {

	private static final UpdatePlayerLocation _command = new UpdatePlayerLocation();

	public short PlayerID;

	public byte X;

	public byte Y;

	protected UpdatePlayerLocation() {
		super(UPDATE_PLAYER_LOCATION);
	}

	protected UpdatePlayerLocation(ByteBuffer input) {
		super(UPDATE_PLAYER_LOCATION);
		this.PlayerID = input.getShort();
		this.X = input.get();
		this.Y = input.get();
	}

	@Override
	public final void write(ByteBuffer output) {

		output.putShort(this.PlayerID);
		output.put(this.X);
		output.put(this.Y);
	}

	public static final CommandData fill(Ship ship) {

		_command.PlayerID = ship.PlayerID;
		// A ship with no Location is sent as X = Y = Byte.MIN_VALUE (-128), since the record has
		// no separate flag for a missing position.
		if (ship.Location != null) {
			_command.X = ship.Location.X;
			_command.Y = ship.Location.Y;
		} else {
			_command.X = Byte.MIN_VALUE;
			_command.Y = Byte.MIN_VALUE;
		}

		return new CommandData(10, _command);
	}

}

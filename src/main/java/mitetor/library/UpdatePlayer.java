/*
 * Pairs a name string with a player ID, read and written in that same order; fill sets both on one
 * shared static instance and returns it inside a CommandData.
 */
package mitetor.library;

import java.nio.ByteBuffer;

public class UpdatePlayer extends Command {

	private static final UpdatePlayer _command = new UpdatePlayer();

	public String Name;

	public short PlayerID;

	protected UpdatePlayer() {
		super(UPDATE_PLAYER);
	}

	protected UpdatePlayer(ByteBuffer input) {
		super(UPDATE_PLAYER);
		this.Name = Command.readString(input);
		this.PlayerID = input.getShort();
	}

	@Override
	public final void write(ByteBuffer output) {

		Command.writeString(output, this.Name);
		output.putShort(this.PlayerID);
	}

	public static final CommandData fill(String name, short id) {

		_command.Name = name;
		_command.PlayerID = id;

		return new CommandData(0x7f, _command);
	}
}

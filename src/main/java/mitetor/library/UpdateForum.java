/*
 * Pairs a message string with a player ID short, read and written in that order through Command's
 * string helpers.
 */
package mitetor.library;

import java.nio.ByteBuffer;

public class UpdateForum extends Command {

	private static final UpdateForum _command = new UpdateForum();

	public String Message;

	public short PlayerID;

	protected UpdateForum() {
		super(UPDATE_FORUM);
	}

	protected UpdateForum(ByteBuffer input) {
		super(UPDATE_FORUM);
		this.Message = Command.readString(input);
		this.PlayerID = input.getShort();
	}

	@Override
	public final void write(ByteBuffer output) {

		Command.writeString(output, this.Message);
		output.putShort(this.PlayerID);
	}

	public static final CommandData fill(String message, short id) {

		_command.Message = message;
		// fill reuses one static instance, so each call replaces the message and ID set by the
		// call before.
		_command.PlayerID = id;

		return new CommandData(0x7f, _command);
	}

}

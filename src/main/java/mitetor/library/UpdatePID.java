/*
 * Carries a single 8-byte long: the ByteBuffer constructor reads it with getLong, write puts it
 * back, and fill stores it on one shared static instance.
 */
package mitetor.library;

import java.nio.ByteBuffer;

public class UpdatePID extends Command {

	private static final UpdatePID _command = new UpdatePID();

	public long PID;

	protected UpdatePID(ByteBuffer input) {
		super(UPDATE_PID);
		this.PID = input.getLong();
	}

	protected UpdatePID() {
		super(UPDATE_PID);
	}

	@Override
	public void write(ByteBuffer output) {
		output.putLong(this.PID);
	}

	public static final CommandData fill(long pid) {

		_command.PID = pid;
		return new CommandData(15, _command);
	}
}

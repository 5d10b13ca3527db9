package mitetor.library;

import java.nio.ByteBuffer;

public class UpdatePID extends Command {

	private static final UpdatePID _command = new UpdatePID();

	public long PID;

	/**
	 * Reads one 8-byte long, the same layout write emits.
	 */
	protected UpdatePID(ByteBuffer input) {
		super((byte) -112);
		this.PID = input.getLong();
	}

	protected UpdatePID() {
		super((byte) -112);
	}

	@Override
	public void write(ByteBuffer output) {
		output.putLong(this.PID);
	}

	/**
	 * Overwrites the shared static instance on each call.
	 */
	public static final CommandData fill(long pid) {

		_command.PID = pid;
		return new CommandData(15, _command);
	}
}

/*
 * Pairs a name string with a short ID, read through Command.readString and then getShort, the same
 * order write uses.
 */
package mitetor.library;

import java.nio.ByteBuffer;

public class UpdateCorporation extends Command {

	private static final UpdateCorporation _command = new UpdateCorporation();

	public String Name;

	public short ID;

	protected UpdateCorporation() {
		super(UPDATE_CORPORATION);
	}

	protected UpdateCorporation(ByteBuffer input) {
		super(UPDATE_CORPORATION);
		this.Name = Command.readString(input);
		this.ID = input.getShort();
	}

	@Override
	public final void write(ByteBuffer output) {

		Command.writeString(output, this.Name);
		output.putShort(this.ID);
	}

	public static final CommandData fill(String name, short id) {

		_command.Name = name;
		// fill overwrites the one static instance each call, so its fields hold only the latest
		// name and ID.
		_command.ID = id;

		return new CommandData(0x7f, _command);
	}

}

/*
 * Wraps one SectorEcho, which reads itself from the buffer in its constructor and writes itself in
 * write; fill stores the given echo on a shared static instance.
 */
package mitetor.library;

import java.nio.ByteBuffer;

public class UpdateSectorEcho extends Command {

	private static final UpdateSectorEcho _command = new UpdateSectorEcho();

	public SectorEcho Echo;

	protected UpdateSectorEcho() {
		super(UPDATE_SECTOR_ECHO);
	}

	protected UpdateSectorEcho(ByteBuffer input) {
		super(UPDATE_SECTOR_ECHO);
		this.Echo = new SectorEcho(input);
	}

	@Override
	public void write(ByteBuffer output) {

		this.Echo.write(output);
	}

	public static final CommandData fill(SectorEcho echo) {

		_command.Echo = echo;

		return new CommandData(50, _command);
	}
}

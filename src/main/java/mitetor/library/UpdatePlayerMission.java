/*
 * Wraps one Mission: the ByteBuffer constructor builds it through Mission.instantiate and write
 * delegates to the mission's own write, so the wire layout is wholly the Mission's.
 */
package mitetor.library;

import java.nio.ByteBuffer;

public class UpdatePlayerMission extends Command {

	private static final UpdatePlayerMission _command = new UpdatePlayerMission();

	public Mission CurrentMission;

	protected UpdatePlayerMission() {
		super(UPDATE_PLAYER_MISSION);
	}

	protected UpdatePlayerMission(ByteBuffer input) {
		super(UPDATE_PLAYER_MISSION);
		this.CurrentMission = Mission.instantiate(input);
	}

	@Override
	public final void write(ByteBuffer output) {

		// CurrentMission must be set before write runs, as it is dereferenced here.
		this.CurrentMission.write(output);
	}

	public static final CommandData fill(Mission mission) {

		_command.CurrentMission = mission;
		return new CommandData(0x7f, _command);
	}

}

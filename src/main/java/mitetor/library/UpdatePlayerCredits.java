/*
 * Carries two 4-byte ints, credits then black dollars, 8 bytes read and written in that order;
 * fill sets both on a single shared static instance, so each call replaces the previous values.
 */
package mitetor.library;

import java.nio.ByteBuffer;

public class UpdatePlayerCredits extends Command {

	private static final UpdatePlayerCredits _command = new UpdatePlayerCredits();

	public int Credits;

	public int BlackDollars;

	protected UpdatePlayerCredits(ByteBuffer input) {
		super(UPDATE_PLAYER_CREDITS);
		this.Credits = input.getInt();
		this.BlackDollars = input.getInt();
	}

	protected UpdatePlayerCredits() {
		super(UPDATE_PLAYER_CREDITS);
	}

	@Override
	public void write(ByteBuffer output) {

		output.putInt(this.Credits);
		output.putInt(this.BlackDollars);
	}

	public static final CommandData fill(int credits, int blackDollars) {

		_command.Credits = credits;
		_command.BlackDollars = blackDollars;

		return new CommandData(15, _command);
	}
}

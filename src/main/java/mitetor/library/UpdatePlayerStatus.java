/*
 * Carries a player ID, a corporation ID, an online flag, a rank byte and murder and death counts,
 * 2 + 2 + 1 + 1 + 2 + 2 = 10 bytes read and written in one order; fill takes the two IDs from a
 * Ship and the rest from its arguments.
 */
package mitetor.library;

import java.nio.ByteBuffer;

public class UpdatePlayerStatus extends Command {

	private static final UpdatePlayerStatus _command = new UpdatePlayerStatus();

	public short PlayerID;

	public short CorpID;

	public boolean Online;

	public byte CorpRank;

	public short Murders;

	public short Deaths;

	protected UpdatePlayerStatus() {
		super(UPDATE_PLAYER_STATUS);
	}

	protected UpdatePlayerStatus(ByteBuffer input) {
		super(UPDATE_PLAYER_STATUS);
		this.PlayerID = input.getShort();
		this.CorpID = input.getShort();
		// Only Byte.MAX_VALUE reads as online; any other byte, 0 included, reads as offline.
		this.Online = input.get() == Byte.MAX_VALUE;
		this.CorpRank = input.get();
		this.Murders = input.getShort();
		this.Deaths = input.getShort();
	}

	@Override
	public final void write(ByteBuffer output) {

		output.putShort(this.PlayerID);
		output.putShort(this.CorpID);
		// true is written as Byte.MAX_VALUE (127) and false as Byte.MIN_VALUE (-128); the reader
		// tests only for 127, so both values round-trip.
		output.put(this.Online ? Byte.MAX_VALUE : Byte.MIN_VALUE);
		output.put(this.CorpRank);
		output.putShort(this.Murders);
		output.putShort(this.Deaths);
	}

	public static final CommandData fill(Ship ship, boolean online, byte corpRank, short murders, short deaths) {

		_command.PlayerID = ship.PlayerID;
		_command.CorpID = ship.CorpID;
		_command.Online = online;
		_command.CorpRank = corpRank;
		_command.Murders = murders;
		_command.Deaths = deaths;

		return new CommandData(20, _command);
	}

}

/*
 * Carries an ID, a planet's X, Y and class bytes, a resource rate, a lock byte and two int
 * balances as a fixed 15-byte record: 2 for the ID, 5 single bytes, then two 4-byte ints. The
 * ByteBuffer constructor and write handle the fields in one order, and the two must stay matched
 * or every later field shifts. fill loads one shared static instance and wraps it in a
 * CommandData, so each call overwrites the values from the call before.
 */
package mitetor.library;

import java.nio.ByteBuffer;

public class UpdateCorpStatus extends Command {

	private static final UpdateCorpStatus _command = new UpdateCorpStatus();

	public short ID;

	public byte PlanetX;

	public byte PlanetY;

	public byte PlanetClass;

	public byte ResourceRate;

	public byte PlanetLock;

	public int Credits;

	public int BlackDollars;

	protected UpdateCorpStatus() {
		super(UPDATE_CORP_STATUS);
	}

	protected UpdateCorpStatus(ByteBuffer input) {
		super(UPDATE_CORP_STATUS);
		this.ID = input.getShort();
		this.PlanetX = input.get();
		this.PlanetY = input.get();
		this.PlanetClass = input.get();
		this.ResourceRate = input.get();
		this.PlanetLock = input.get();
		this.Credits = input.getInt();
		this.BlackDollars = input.getInt();
	}

	@Override
	public final void write(ByteBuffer output) {

		output.putShort(this.ID);
		output.put(this.PlanetX);
		output.put(this.PlanetY);
		output.put(this.PlanetClass);
		output.put(this.ResourceRate);
		output.put(this.PlanetLock);
		output.putInt(this.Credits);
		output.putInt(this.BlackDollars);
	}

	public static final CommandData fill(short id, byte resourceRate, byte planetLock, Planet planet, int credits, int blackDollars) {

		_command.ID = id;
		if (planet != null) {
			_command.PlanetX = planet.Location.X;
			_command.PlanetY = planet.Location.Y;
			_command.PlanetClass = planet.Class;
		} else {
			// With no planet, all three planet bytes become Byte.MIN_VALUE (-128), so a reader
			// gets -128 for X, Y and class.
			_command.PlanetX = Byte.MIN_VALUE;
			_command.PlanetY = Byte.MIN_VALUE;
			_command.PlanetClass = Byte.MIN_VALUE;
		}
		_command.ResourceRate = resourceRate;
		_command.PlanetLock = planetLock;
		_command.Credits = credits;
		_command.BlackDollars = blackDollars;

		return new CommandData(40, _command);
	}
}

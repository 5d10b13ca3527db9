/*
 * An Entity of type WAYPOINT with no fields of its own; write only defers to Entity's, and getName
 * returns a fixed label.
 */
package mitetor.library;

import java.nio.ByteBuffer;

public class Waypoint extends Entity {

	public Waypoint(short id) {
		super(WAYPOINT, id);
	}

	public Waypoint(ByteBuffer input) {
		super(WAYPOINT, input);
	}

	@Override
	public void write(ByteBuffer output) {
		super.write(output);
	}

	@Override
	public String getName() {
		return "Waypoint";
	}
}

/*
 * Carries sector coordinates, a link-configuration byte and the entities there, keyed by entity
 * ID. The ByteBuffer constructor reads three header bytes and a short count, then builds each
 * entity through Entity.instantiate; write emits the same header, the map's size as a short, and
 * each entity in the map's iteration order.
 */
package mitetor.library;

import java.nio.ByteBuffer;
import java.util.HashMap;

public class UpdateCurrentSector extends Command {

	private static final UpdateCurrentSector _command = new UpdateCurrentSector();

	public byte X;

	public byte Y;

	public byte LinkConfig;

	public HashMap<Short, Entity> Entities;

	protected UpdateCurrentSector() {
		super(UPDATE_CURRENT_SECTOR);
	}

	protected UpdateCurrentSector(ByteBuffer input) {
		super(UPDATE_CURRENT_SECTOR);

		this.X = input.get();
		this.Y = input.get();
		this.LinkConfig = input.get();

		int entityCount = input.getShort();
		this.Entities = new HashMap<Short, Entity>(entityCount);

		for (int i = 0; i < entityCount; ++i) {
			Entity entity = Entity.instantiate(input);
			// Null results are skipped, and entities sharing an ID keep only the last one, so the
			// map can end up smaller than the count read.
			if (entity != null) {
				this.Entities.put(entity.ID, entity);
			}
		}
	}

	@Override
	public void write(ByteBuffer output) {

		output.put(this.X);
		output.put(this.Y);
		output.put(this.LinkConfig);

		output.putShort((short) this.Entities.size());
		for (Entity entity : this.Entities.values()) {
			entity.write(output);
		}
	}

	public static final CommandData fill(byte x, byte y, byte linkConfig, HashMap<Short, Entity> entities) {

		_command.X = x;
		_command.Y = y;
		_command.LinkConfig = linkConfig;
		// The caller's map is stored by reference, not copied.
		_command.Entities = entities;

		// The 6 covers the type byte and the header (X, Y, links, count), plus 127 per entity: 3
		// entities give 6 + 381 = 387.
		return new CommandData(6 + (127 * entities.size()), _command);
	}

}

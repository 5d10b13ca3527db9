package mitetor.client;

public final class ChatEventType {
	public static final byte NONE = 0, ALL = 1, GENERAL = 2, CORP = 4, SECTOR = 5, EVENTS = 6,
			FORUM = 7;

	/**
	 * Maps an incoming message type to a tab. Unlisted types, 1 included, become ALL.
	 */
	public static final byte getEventType(byte messageType) {
		switch (messageType) {
			case 2:
				return CORP;
			case 6:
				return EVENTS;
			case 0:
				return GENERAL;
			case 3:
				return SECTOR;
			default:
				return ALL;
		}
	}
}

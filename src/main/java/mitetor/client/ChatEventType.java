/*
 * Maps chat message types to the tab codes that ChatDialog uses for Mode and for routing lines in
 * append.
 */
package mitetor.client;

import mitetor.library.ChatMessageType;

public final class ChatEventType {
	public static final byte NONE = 0, ALL = 1, GENERAL = 2, CORP = 4, SECTOR = 5, EVENTS = 6,
			FORUM = 7;

	public static final byte getEventType(byte messageType) {
		// Any type other than these four becomes ALL, so nothing is mapped to FORUM here.
		switch (messageType) {
			case ChatMessageType.CORP:
				return CORP;
			case ChatMessageType.INFORMATION:
				return EVENTS;
			case ChatMessageType.GENERAL:
				return GENERAL;
			case ChatMessageType.SECTOR:
				return SECTOR;
			default:
				return ALL;
		}
	}
}

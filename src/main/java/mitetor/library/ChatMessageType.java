/*
 * Byte codes for chat channels, sent as ChatMessage.Channel and used by getText to pick the line
 * prefix.
 */
package mitetor.library;

public final class ChatMessageType {
    
    public static final byte GENERAL = 0;
    
    public static final byte FORUM = 1;
    
    public static final byte CORP = 2;
    
    public static final byte SECTOR = 3;
    
    public static final byte PRIVATE = 4;
    
    public static final byte SERVER = 5;
    
    public static final byte INFORMATION = 6;
    
}

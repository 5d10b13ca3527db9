/*
 * A chat command carrying text, sender, recipient and channel, written and read in that order as
 * three length-prefixed UTF-8 strings plus one channel byte. getText turns a message into a
 * display line with bracketed color tags and <b> markup. The static fill methods reuse one shared
 * instance to build a CommandData for sending, and getLastText renders whatever the latest fill
 * stored.
 */
package mitetor.library;

import java.nio.ByteBuffer;

public class ChatMessage extends Command {

    // STATIC
    private static final ChatMessage _command = new ChatMessage();
    
    
    // FIELDS
    public String Message;
    public String Snd;
    public String Rec;
    public byte Channel;
    
    
    public ChatMessage(final ByteBuffer input) {
        super(CHAT_MESSAGE);
        Message = readString(input);
        Snd = readString(input);
        Rec = readString(input);
        Channel = input.get();
    }
    
    protected ChatMessage() {
        super(CHAT_MESSAGE);
    }
    
    public ChatMessage(final String target, final String message) {
        super(CHAT_MESSAGE);
        Message = message;
        Rec = target;
        Snd = "";
        Channel = ChatMessageType.PRIVATE;
    }
    
    public ChatMessage(final byte channel, final String message) {
        super(CHAT_MESSAGE);
        Message = message;
        Rec = "";
        Snd = "";
        Channel = channel;
    }

    @Override
    public final void write(final ByteBuffer output) {
        writeString(output, Message);
        writeString(output, Snd);
        writeString(output, Rec);
        output.put(Channel);
    }
    
    public final String getText() {
        final StringBuilder text = new StringBuilder(200);
        if (Snd.equals("Cyric"))
            text.append("<b>[g]");
        switch (Channel) {
            case ChatMessageType.GENERAL:
                text.append("[w][GENERAL] ")
                    .append(Snd);
                break;
            case ChatMessageType.SECTOR:
                text.append("[gr][SECTOR] ")
                    .append(Snd);
                break;
            case ChatMessageType.CORP:
                text.append("[b][CORP] ")
                    .append(Snd);
                break;
            case ChatMessageType.INFORMATION:
                text.append("* [w]<b>")
                    .append(Message);
                // INFORMATION returns here, so it shows no sender and no ": " separator. Channels
                // without a case, such as FORUM, fall through to just ": " and the message.
                return text.toString();
            case ChatMessageType.PRIVATE:
                text.append("[v][PRIVATE] ")
                    .append(Snd)
                    .append("->")
                    .append(Rec);
                break;
            case ChatMessageType.SERVER:
                text.append("[y]<b>[SERVER]");
                break;
        }
        text.append(": ")
            .append(Message);
        return text.toString();
    }
    
    
    public static final CommandData fill(final byte channel, final String msg, final String snd, final String rec) {
        // Overwriting the shared instance means each fill replaces the previous message, and
        // getLastText only ever sees the most recent one.
        _command.Channel = channel;
        _command.Message = msg;
        _command.Snd = snd;
        _command.Rec = rec;
        // Four bytes per char covers UTF-8, which needs at most three bytes for one char and four
        // for a surrogate pair. The extra 10 covers the type byte, three length prefixes and the
        // channel byte. For example, "hi" with an empty sender and recipient reserves 2 * 4 + 10 =
        // 18 bytes, while 7 are written.
        int bufferSize = (msg.length() + snd.length() + rec.length()) * 4; // length by un-encoded characters
        bufferSize += 10; // various descriptors
        return new CommandData(bufferSize, _command);
    }
    
    public static final CommandData fill(final byte channel, final String msg, final String snd) {
        return fill(channel, msg, snd, "");
    }
    
    public static final CommandData fill(final byte channel, final String msg) {
        return fill(channel, msg, "", "");
    }
    
    public static final String getLastText() {
        return _command.getText();
    }

}

/*
 * Base of every network command, each sent as a type byte followed by a body that the subclass
 * emits in write and reads back in its ByteBuffer constructor. instantiate reads the type byte and
 * hands the rest of the buffer to the matching subclass. This mirrors CommandData, which writes
 * the type byte before calling write. writeString and readString give subclasses one shared string
 * format: a one-byte unsigned length followed by UTF-8 bytes. convertToBits and convertToByte pack
 * eight flags into one byte, most significant bit first.
 */
package mitetor.library;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

public abstract class Command {
    
    /**
     * Type codes are negative byte values and must be distinct, because instantiate switches on
     * them. A new command needs a code here, a case in instantiate, and a subclass whose
     * constructor reads exactly what its write emits.
     */
    public final static byte DISCONNECT = -126;
    
    public final static byte HANDSHAKE = -124;
    
    public final static byte ALIVE = -122;
    
    public final static byte NOTICE = -120;
    
    public final static byte UPDATE_PID = -112;
    
    public final static byte UPDATE_PLAYER = -118;
    
    public final static byte UPDATE_CORPORATION = -116;
    
    public final static byte UPDATE_CURRENT_SECTOR = -114;
    
    public final static byte UPDATE_PLAYER_LOAD = -110;
    
    public final static byte UPDATE_PLAYER_COOLDOWNS = -108;
    
    public final static byte UPDATE_PLAYER_CREDITS = -106;
    
    public final static byte UPDATE_PLAYER_MISSION = -104;
    
    public final static byte UPDATE_PLAYER_LOCATION = -102;
    
    public final static byte UPDATE_PLAYER_STATUS = -100;
    
    public final static byte UPDATE_SECTOR_ECHO = -98;
    
    public final static byte UPDATE_CORP_STATUS = -96;
    
    public final static byte UPDATE_FORUM = -95;
    
    public final static byte EVENT_ENTITY_DEPART = -94;
    
    public final static byte EVENT_ENTITY_UPDATE = -92;
    
    public final static byte EVENT_HARVESTS = -90;
    
    public final static byte EVENT_ENTITY_ATTACK_ENTITY = -88;
    
    public final static byte EVENT_ENTITY_DESTROYED = -86;
    
    public final static byte EVENT_TRANSFER = -84;
    
    public final static byte EVENT_CORP_INVITE = -82;
    
    public final static byte REQUEST_LOGIN = -77;
    
    public final static byte CHAT_MESSAGE = -76;
    
    public final static byte REQUEST_PLAYER = -75;
    
    public final static byte REQUEST_CORP = -74;
    
    public final static byte REQUEST_ATTACK = -64;
    
    public final static byte REQUEST_CRAFT = -63;
    
    public final static byte REQUEST_TRADE_RESOURCES = -65;
    
    public final static byte REQUEST_HARVEST = -67;

    public final static byte REQUEST_CREATE_PROFILE = -78;
            
    public final static byte REQUEST_MOVE = -68;
    
    public final static byte REQUEST_EARTH_JUMP = -55;
    
    public final static byte REQUEST_UPGRADE_SHIP = -56;
    
    public final static byte REQUEST_SCAN = -53;
    
    public final static byte REQUEST_TAKE_COLONISTS = -52;
    
    public final static byte REQUEST_LEAVE_COLONISTS = -51;
    
    public final static byte REQUEST_REPAIR = -57;
    
    public final static byte REQUEST_ITEM_PURCHASE = -48;
    
    public final static byte REQUEST_BUY_SHIP = -49;
    
    public final static byte REQUEST_DEPOSIT_RADIOACTIVES = -44;
    
    public final static byte REQUEST_DEPOSIT_METALS = -45;
    
    public final static byte REQUEST_DEPOSIT_ORGANICS = -46;
    
    public final static byte REQUEST_ORDER = -43;
    
    public final static byte REQUEST_TRANSFER = -42;
    
    public final static byte REQUEST_JETTISON = -41;
    
    public final static byte REQUEST_TRADE = -40;
    
    public final static byte REQUEST_CANCEL_TRADE = -39;
    
    public final static byte REQUEST_CORP_CREATE = -28;
    
    public final static byte REQUEST_CORP_LEAVE = -27;
    
    public final static byte REQUEST_CORP_KICK = -26;
    
    public final static byte REQUEST_CORP_INVITE = -25;
    
    public final static byte REQUEST_CORP_WITHDRAW = -24;
    
    public final static byte REQUEST_CORP_DEPOSIT = -23;
    
    public final static byte REQUEST_CORP_CLAIM_WORLD = -22;
    
    public final static byte REQUEST_CORP_ABANDON_WORLD = -21;
    
    public final static byte REQUEST_CORP_SET_FACTORY_ACCESS = -20;
    
    public final static byte REQUEST_CORP_ACCEPT_INVITE = -19;
    
    public final static byte REQUEST_CORP_REJECT_INVITE = -18;
    
    public final static byte REQUEST_CORP_RAISE_RESOURCE_RATE = -17;
    
    public final static byte REQUEST_CORP_LOWER_RESOURCE_RATE = -16;
    
    public final static byte REQUEST_CORP_SET_MOTD = -13;
    
    public final static byte REQUEST_CORP_PROMOTE = -12;
    
    public final static byte REQUEST_CORP_DEMOTE = -11;
    
    
    /**
     * The subclass constructor sets this once, and CommandData writes it as the first byte, ahead
     * of the body.
     */
    public final byte Type;
    
    
    /**
     * Subclasses pass their own code from the constants above, which is what lets instantiate pick
     * the same subclass on the receiving side.
     */
    protected Command(final byte type) {
        Type = type;
    }
    
    
    /**
     * The prefix is the UTF-8 byte count, not the char count; for example, "é" is written as
     * length 2 followed by two bytes. The one-byte prefix holds at most 255, so a longer string is
     * cut to the whole characters that fit. A null str throws NullPointerException. If the
     * encoding is unsupported, nothing is written.
     */
    public static final void writeString(final ByteBuffer output, final String str) {
        try {
            final byte[] data = str.getBytes("UTF-8");
            int length = Math.min(data.length, 255);
            while (length < data.length && (data[length] & 0xC0) == 0x80) length--;
            output.put((byte) length);
            // ByteBuffer.put throws BufferOverflowException if fewer than length + 1 bytes remain
            // in output.
            output.put(data, 0, length);
        }
        catch (final UnsupportedEncodingException e) {
        }
    }
    
    public static final String readString(final ByteBuffer input) {
        try {
            // Masking with 0xFF reads the prefix as 0 to 255, matching writeString; without it,
            // lengths above 127 would turn negative.
            final int length = input.get() & 0xFF;
            // A length past the end of the buffer marks bad input. The rest of the buffer is
            // skipped and "ERR" is returned instead of throwing, so later reads on this buffer
            // find nothing left.
            if (length > input.remaining()) {
                input.position(input.limit());
                return "ERR";
            }
            final byte[] data = new byte[length];
            input.get(data);
            // Malformed UTF-8 is decoded with replacement characters rather than raising an error.
            return new String(data, "UTF-8");
        }
        catch (final UnsupportedEncodingException e) {
            return "ERR";
        }
    }
    
    public static final Command instantiate(final ByteBuffer input) {
        // The type byte is consumed here, so each subclass constructor starts reading at its own
        // body.
        final byte type = input.get();
        switch (type) {
        case DISCONNECT:
            return new Disconnect(input);
        case HANDSHAKE:
            return new Handshake(input);
        case ALIVE:
            return new Alive(input);
        case NOTICE:
            return new Notice(input);
        case UPDATE_PID:
            return new UpdatePID(input);
        case UPDATE_PLAYER:
            return new UpdatePlayer(input);
        case UPDATE_CORPORATION:
            return new UpdateCorporation(input);
        case UPDATE_CURRENT_SECTOR:
            return new UpdateCurrentSector(input);
        case UPDATE_PLAYER_LOAD:
            return new UpdatePlayerLoad(input);
        case UPDATE_PLAYER_COOLDOWNS:
            return new UpdatePlayerCooldowns(input);
        case UPDATE_PLAYER_CREDITS:
            return new UpdatePlayerCredits(input);
        case UPDATE_PLAYER_MISSION:
            return new UpdatePlayerMission(input);
        case UPDATE_PLAYER_LOCATION:
            return new UpdatePlayerLocation(input);
        case UPDATE_PLAYER_STATUS:
            return new UpdatePlayerStatus(input);
        case UPDATE_SECTOR_ECHO:
            return new UpdateSectorEcho(input);
        case UPDATE_CORP_STATUS:
            return new UpdateCorpStatus(input);
        case UPDATE_FORUM:
            return new UpdateForum(input);
        case CHAT_MESSAGE:
            return new ChatMessage(input);
        case EVENT_ENTITY_DESTROYED:
            return new EventEntityDestroyed(input);
        case EVENT_ENTITY_ATTACK_ENTITY:
            return new EventEntityAttackEntity(input);
        case EVENT_ENTITY_DEPART:
            return new EventEntityDepart(input);
        case EVENT_ENTITY_UPDATE:
            return new EventEntityUpdate(input);
        case EVENT_HARVESTS:
            return new EventHarvests(input);
        case EVENT_TRANSFER:
            return new EventTransfer(input);
        case EVENT_CORP_INVITE:
            return new EventCorpInvite(input);
        case REQUEST_ATTACK:
            return new RequestAttack(input);
        case REQUEST_CRAFT:
            return new RequestCraft(input);
        case REQUEST_TRADE_RESOURCES:
            return new RequestTradeResources(input);
        case REQUEST_MOVE:
            return new RequestMove(input);
        case REQUEST_HARVEST:
            return new RequestHarvest(input);
        case REQUEST_UPGRADE_SHIP:
            return new RequestUpgradeShip(input);
        case REQUEST_REPAIR:
            return new RequestRepair(input);
        case REQUEST_EARTH_JUMP:
            return new RequestEarthJump(input);
        case REQUEST_SCAN:
            return new RequestScan(input);
        case REQUEST_TAKE_COLONISTS:
            return new RequestTakeColonists(input);
        case REQUEST_LEAVE_COLONISTS:
            return new RequestLeaveColonists(input);
        case REQUEST_BUY_SHIP:
            return new RequestBuyShip(input);
        case REQUEST_ITEM_PURCHASE:
            return new RequestItemPurchase(input);
        case REQUEST_DEPOSIT_ORGANICS:
            return new RequestDepositOrganics(input);
        case REQUEST_DEPOSIT_METALS:
            return new RequestDepositMetals(input);
        case REQUEST_DEPOSIT_RADIOACTIVES:
            return new RequestDepositRadioactives(input);
        case REQUEST_ORDER:
            return new RequestOrder(input);
        case REQUEST_TRANSFER:
            return new RequestTransfer(input);
        case REQUEST_JETTISON:
            return new RequestJettison(input);
        case REQUEST_TRADE:
            return new RequestTrade(input);
        case REQUEST_CANCEL_TRADE:
            return new RequestCancelTrade(input);
        case REQUEST_LOGIN:
            return new RequestLogin(input);
        case REQUEST_CREATE_PROFILE:
            return new RequestCreateProfile(input);
        case REQUEST_PLAYER:
            return new RequestPlayer(input);
        case REQUEST_CORP:
            return new RequestCorp(input);
        case REQUEST_CORP_CREATE:
            return new RequestCorpCreate(input);
        case REQUEST_CORP_LEAVE:
            return new RequestCorpLeave(input);
        case REQUEST_CORP_KICK:
            return new RequestCorpKick(input);
        case REQUEST_CORP_INVITE:
            return new RequestCorpInvite(input);
        case REQUEST_CORP_WITHDRAW:
            return new RequestCorpWithdraw(input);
        case REQUEST_CORP_DEPOSIT:
            return new RequestCorpDeposit(input);
        case REQUEST_CORP_CLAIM_WORLD:
            return new RequestCorpClaimWorld(input);
        case REQUEST_CORP_ABANDON_WORLD:
            return new RequestCorpAbandonWorld(input);
        case REQUEST_CORP_ACCEPT_INVITE:
            return new RequestCorpAcceptInvite(input);
        case REQUEST_CORP_REJECT_INVITE:
            return new RequestCorpRejectInvite(input);
        case REQUEST_CORP_SET_FACTORY_ACCESS:
            return new RequestCorpSetFactoryAccess(input);
        case REQUEST_CORP_RAISE_RESOURCE_RATE:
            return new RequestRaiseResourceRate(input);
        case REQUEST_CORP_LOWER_RESOURCE_RATE:
            return new RequestLowerResourceRate(input);
        case REQUEST_CORP_SET_MOTD:
            return new RequestCorpSetMotd(input);
        case REQUEST_CORP_PROMOTE:
            return new RequestCorpPromote(input);
        case REQUEST_CORP_DEMOTE:
            return new RequestCorpDemote(input);
        }
        // A type byte that matches no case gives null, which callers must handle; the body bytes
        // after it are left unread.
        return null;
	}
    
    /**
     * Implementations emit only the body, because CommandData has already written the type byte
     * and a second copy would shift every field for the reader.
     */
    public abstract void write(final ByteBuffer output);
    
    /**
     * Element 0 holds the most significant bit: 5 (00000101) gives false five times, then true,
     * false, true. A negative byte such as -1 gives all true, since its bits are read directly.
     */
    public static boolean[] convertToBits(byte b) {
        final boolean[] ret = new boolean[8];
        for (int shift = 0; shift < 8; shift++)
            ret[7-shift] = (b & (1<<shift)) != 0;
        return ret;
    }
    
    public static byte convertToByte(boolean[] ar) {
        // Each element shifts in at the bottom, so the first element ends up highest, and for an
        // 8-element array this undoes convertToBits. With more than 8 elements only the last 8
        // survive the cast, and with fewer the value is right-aligned, so [true, false] gives 2.
        long ret = 0;
        for (boolean b : ar) {
            ret = ret << 1;
            if (b) ret += 1;
        }
        // The cast keeps the low 8 bits, so eight true elements give -1.
        return (byte) ret;
    }

}

package mitetor.library;

import java.nio.ByteBuffer;

/**
 * Base of all missions. The wire format begins with the Type byte, which instantiate() reads to
 * choose the subclass.
 */
public abstract class Mission
{
    public static final byte NONE                  = 0;
    public static final byte DELIVER_SUPPLIES      = 1;
    public static final byte DELIVER_COLONISTS     = 2;
    public static final byte KILL_COLONISTS        = 3;
    public static final byte KILL_PLAYER           = 4;
    public static final byte KILL_PIRATES          = 5;
    public static final byte KILL_HETEROCLITES     = 6;
    public static final byte KILL_INVADERS         = 7;
    public static final byte KILL_PIRATE_CLASS     = 8;
    public static final byte KILL_HETEROCLITE_CLASS = 9;

    /**
     * Type must be one of the codes above, and it is always the first byte written.
     */
    public final byte Type;

    protected Mission(final byte type)
    {
        this.Type = type;

    }

    /**
     * Writes out the network format of this mission.
     * 
     * @param output
     *            The buffer to write the network format to.
     */
    public void write(final ByteBuffer output)
    {
        // Subclasses call this first so that the type byte comes before any data of their own.
        output.put(this.Type);
    }

    /**
     * Instantiates a new mission from a specified stream of data.
     * 
     * @param input
     *            The data buffer containing the data to be used.
     */
    public static final Mission instantiate(final ByteBuffer input)
    {
        // Consumes the type byte, so each subclass's buffer constructor must not read it again.
        final byte type = input.get();

        Mission mission;
        switch(type)
        {
            case DELIVER_SUPPLIES      : mission = new MissionDeliverSupplies(input); break;
            case DELIVER_COLONISTS     : mission = new MissionDeliverColonists(input); break;
            case KILL_COLONISTS        : mission = new MissionKillColonists(input); break;
            case KILL_PLAYER           : mission = new MissionKillPlayer(input); break;
            case KILL_PIRATES          : mission = new MissionKillPirates(input); break;
            case KILL_HETEROCLITES     : mission = new MissionKillHeteroclites(input); break;
            case KILL_INVADERS         : mission = new MissionKillInvaders(input); break;
            case KILL_HETEROCLITE_CLASS: mission = new MissionKillHeterocliteClass(input); break;
            case KILL_PIRATE_CLASS     : mission = new MissionKillPirateClass(input); break;
            // Unknown codes decode as MissionNone, so instantiate never returns null.
            case NONE:
            default                    : mission = new MissionNone(input); break;
        }

        return mission;
    }

    /**
     * Gets the English name of the mission.
     * 
     * @return The name of the mission.
     */
    public abstract String getName();
}

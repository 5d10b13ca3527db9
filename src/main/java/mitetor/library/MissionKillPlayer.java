package mitetor.library;

import java.nio.ByteBuffer;

/**
 * KILL_PLAYER mission, shown to players as "Bounty Hunter". It carries only its type byte.
 */
public class MissionKillPlayer extends Mission
{
    public MissionKillPlayer()
    {
        super(Mission.KILL_PLAYER);
    }

    /**
     * Reads nothing, because Mission.instantiate has already consumed the type byte.
     */
    public MissionKillPlayer(final ByteBuffer input)
    {
        super(Mission.KILL_PLAYER);
    }

    /**
     * Writes out the network format of this mission.
     * 
     * @param output
     *            The buffer to write the network format to.
     */
    @Override
    public void write(final ByteBuffer output)
    {
        super.write(output);
    }

    @Override
    public String getName()
    {
        return "Bounty Hunter";
    }
}

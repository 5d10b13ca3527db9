package mitetor.library;

import java.nio.ByteBuffer;

/**
 * Mission with no data beyond its type byte, so write() emits only that byte.
 */
public class MissionKillHeteroclites extends Mission
{
    public MissionKillHeteroclites()
    {
        super(Mission.KILL_HETEROCLITES);
    }

    /**
     * Reads nothing, because Mission.instantiate has already consumed the type byte.
     */
    public MissionKillHeteroclites(final ByteBuffer input)
    {
        super(Mission.KILL_HETEROCLITES);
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
        return "Kill Heteroclites";
    }
}

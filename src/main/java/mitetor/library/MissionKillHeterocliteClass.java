package mitetor.library;

import java.nio.ByteBuffer;

/**
 * Mission with no data beyond its type byte. No target class is stored or sent.
 */
public class MissionKillHeterocliteClass extends Mission
{
    public MissionKillHeterocliteClass()
    {
        super(Mission.KILL_HETEROCLITE_CLASS);
    }

    /**
     * Reads nothing, because Mission.instantiate has already consumed the type byte.
     */
    public MissionKillHeterocliteClass(final ByteBuffer input)
    {
        super(Mission.KILL_HETEROCLITE_CLASS);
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
        return "Kill Heteroclite Class";
    }
}

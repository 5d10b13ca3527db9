package mitetor.library;

import java.nio.ByteBuffer;

/**
 * Empty mission. Mission.instantiate also uses it for any unknown type code.
 */
public class MissionNone extends Mission
{
    public MissionNone()
    {
        super(Mission.NONE);
    }

    /**
     * Reads nothing, because Mission.instantiate has already consumed the type byte.
     */
    public MissionNone(final ByteBuffer input)
    {
        super(Mission.NONE);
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
        return "No Current Mission";
    }
}

package mitetor.library;

import java.nio.ByteBuffer;

/**
 * Mission with no data beyond its type byte, so write() emits only that byte.
 */
public class MissionDeliverColonists extends Mission
{
    /**
     * The id argument is not stored.
     */
    public MissionDeliverColonists(final short id)
    {
        super(Mission.DELIVER_COLONISTS);
    }

    /**
     * Reads nothing, because Mission.instantiate has already consumed the type byte.
     */
    public MissionDeliverColonists(final ByteBuffer input)
    {
        super(Mission.DELIVER_COLONISTS);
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
        return "Deliver Colonists";
    }
}

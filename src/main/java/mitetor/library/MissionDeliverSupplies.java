package mitetor.library;

import java.nio.ByteBuffer;

/**
 * Mission with no data beyond its type byte, so write() emits only that byte.
 */
public class MissionDeliverSupplies extends Mission
{
    /**
     * The id argument is not stored.
     */
    public MissionDeliverSupplies(final short id)
    {
        super(Mission.DELIVER_SUPPLIES);
    }

    /**
     * Reads nothing, because Mission.instantiate has already consumed the type byte.
     */
    public MissionDeliverSupplies(final ByteBuffer input)
    {
        super(Mission.DELIVER_SUPPLIES);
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
        return "Deliver Supplies";
    }
}

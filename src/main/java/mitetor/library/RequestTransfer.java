package mitetor.library;

import java.nio.ByteBuffer;

/**
 * Transfer resources with one cargo ship to another.
 */
public class RequestTransfer extends TransferCommand
{
    /**
     * The player to trade goods with.
     */
    public short TargetID;

    /**
     * Constructor.
     *
     * @param targetID The player to trade goods with.
     * @param radioactives The amount of radioactives being traded.
     * @param metals The amount of metals being traded.
     * @param organics The amount of organics being traded.
     * @param credits The amount of credits traded.
     * @param blackDollars The amount of blackdollars traded.
     */
    public RequestTransfer(short targetID, int radioactives, int metals, int organics, int credits, int blackDollars)
    {
        super(REQUEST_TRANSFER, radioactives, metals, organics, credits, blackDollars);
        TargetID = targetID;
    }

    /**
     * Deserialize
     *
     * @param input
     */
    protected RequestTransfer(ByteBuffer input)
    {
        // TargetID follows the base transfer fields, matching write, which calls super.write
        // before putShort.
        super(REQUEST_TRANSFER, input);
        TargetID = input.getShort();
    }

    /**
     * Write's this command a buffer.
     *
     * @param output
     */
    @Override
    public void write(ByteBuffer output)
    {
        super.write(output);
        // Must stay after super.write so that the reading constructor finds TargetID at the end.
        output.putShort(TargetID);
    }

    /**
     * @param theShip
     * @param targetShip
     * @param credits
     * @param blackDollars
     * @return  True if the command is valid.
     */
    public final boolean isValid(Ship theShip, Ship targetShip, int credits, int blackDollars)
    {
        // Check for abuse
        boolean amountsValid = Radioactives >= 0 && Metals >= 0 && Organics >= 0 && Credits >= 0 && BlackDollars >= 0;
        // Negative amounts are rejected first, since they would pass every upper-bound check
        // below.
        if (amountsValid)
        {
            // Check for logic errors
            amountsValid = Radioactives <= theShip.Radioactives && Metals <= theShip.Metals && Organics <= theShip.Organics && Credits <= credits && BlackDollars <= blackDollars;
            if (amountsValid)
            {
                // Only the target's free space is checked, and only after the sender is shown to
                // hold every amount.
                amountsValid = getStorageRequired() <= targetShip.getAvailableStorage();
            }
        }
        return amountsValid;
    }
}

package mitetor.library;

import java.nio.ByteBuffer;

/**
 * Jettisons resources from your ship.
 */
public class RequestJettison  extends TransferCommand
{

    /**
     * Contructor.
     *
     * @param radioactives
     * @param metals
     * @param organics
     * @param credits
     * @param blackDollars
     */
    public RequestJettison(int radioactives, int metals, int organics, int credits, int blackDollars)
    {
        // Shares TransferCommand's amount fields and layout; only the command code -41 tells it
        // apart from RequestTransfer's -42.
        super(REQUEST_JETTISON, radioactives, metals, organics, credits, blackDollars);
    }

    /**
     * Contructor.
     *
     * @param input
     */
    protected RequestJettison(ByteBuffer input)
    {
        super(REQUEST_JETTISON, input);
    }

    /**
     * Is this command valid.
     *
     * @param aShip
     * @param credits
     * @param blackDollars
     * @return True if the command is valid.
     */
    public final boolean isValid(Ship aShip, int credits, int blackDollars)
    {
        // Check for abuse
        boolean amountsValid = Radioactives >= 0 && Metals >= 0 && Organics >= 0 && Credits >= 0 && BlackDollars >= 0;
        // Negative amounts are rejected before the ownership check, since any negative value is
        // below what the ship holds and would pass it.
        if (amountsValid)
        {
            // Check for logic errors
            amountsValid = Radioactives <= aShip.Radioactives && Metals <= aShip.Metals &&
                    Organics <= aShip.Organics && Credits <= credits && BlackDollars <= blackDollars;
        }
        return amountsValid;
    }
}

package mitetor.library;

import java.nio.ByteBuffer;

/**
 * Trades resources with the Star Port that the player is currently on.
 */
public class RequestTradeResources extends Command
{
    /**
     * The amount radioactives to be purchased.
     */
    public byte BuyRadioactives;

    /**
     * The amount metals to be purchased.
     */
    public byte BuyMetals;

    /**
     * The amount organics to be purchased.
     */
    public byte BuyOrganics;

    /**
     * The amount of radioactives to be sold.
     */
    public byte SellRadioactives;

    /**
     * The amount of metals to be sold.
     */
    public byte SellMetals;

    /**
     * The amount of organics to be sold.
     */
    public byte SellOrganics;

    /**
     * Constructor.
     */
    public RequestTradeResources()
    {
        super(REQUEST_TRADE_RESOURCES);
    }

    /**
     * Constructor.
     * 
     * @param input The input to convert into a trade resource command.
     */
    protected RequestTradeResources(ByteBuffer input)
    {
        super(REQUEST_TRADE_RESOURCES);
        // Six bytes, the three buys then the three sells in the same resource order as write.
        BuyRadioactives = input.get();
        BuyMetals = input.get();
        BuyOrganics = input.get();
        SellRadioactives = input.get();
        SellMetals = input.get();
        SellOrganics = input.get();
    }

    /**
     * Write's this command a buffer.
     *
     * @param output
     */
    @Override
    public void write(ByteBuffer output)
    {
        output.put(BuyRadioactives);
        output.put(BuyMetals);
        output.put(BuyOrganics);
        output.put(SellRadioactives);
        output.put(SellMetals);
        output.put(SellOrganics);
    }

    /**
     * Resets this resource trade.
     */
    public final void reset()
    {
        // Resets all six amounts to zero, which leaves no transaction value.
        BuyRadioactives = BuyMetals = BuyOrganics = SellRadioactives = SellMetals = SellOrganics = 0;
    }

    /**
     * Clamps the items to be traded so they do not exceed what is in the storage
     * or what is available on the star port.
     *
     * @param starPort The star port to check.
     * @param theShip The cargo ship to check.
     */
    public final void clamp(StarPort starPort, Ship theShip)
    {
        // Buys are clamped to port stock first, so the capacity loops below start from amounts the
        // port can supply.
        if (BuyRadioactives > starPort.Radioactives)
        {
            BuyRadioactives = starPort.Radioactives;
        }

        if (BuyMetals > starPort.Metals)
        {
            BuyMetals = starPort.Metals;
        }

        if (BuyOrganics > starPort.Organics)
        {
            BuyOrganics = starPort.Organics;
        }

        // Catches negative buys. A negative buy never enters the trimming loops below, which
        // require > 0.
        if (BuyRadioactives < 0)
        {
            BuyRadioactives = 0;
        }

        if (BuyMetals < 0)
        {
            BuyMetals = 0;
        }

        if (BuyOrganics < 0)
        {
            BuyOrganics = 0;
        }

        // A port holds at most Byte.MAX_VALUE of a resource, and the sum is computed in int so it
        // cannot wrap. With 120 in the port, a sell of 20 becomes 7.
        if (SellRadioactives + starPort.Radioactives > Byte.MAX_VALUE)
        {
            SellRadioactives = (byte) (Byte.MAX_VALUE - starPort.Radioactives);
        }

        if (SellMetals + starPort.Metals > Byte.MAX_VALUE)
        {
            SellMetals = (byte) (Byte.MAX_VALUE - starPort.Metals);
        }

        if (SellOrganics + starPort.Organics > Byte.MAX_VALUE)
        {
            SellOrganics = (byte) (Byte.MAX_VALUE - starPort.Organics);
        }

        // Next, limit the sell to what the ship carries. The port cap applies first, and this can
        // only lower the value further.
        if (SellRadioactives > theShip.Radioactives)
        {
            SellRadioactives = theShip.Radioactives;
        }

        if (SellMetals > theShip.Metals)
        {
            SellMetals = theShip.Metals;
        }

        if (SellOrganics > theShip.Organics)
        {
            SellOrganics = theShip.Organics;
        }

        // Catches negative sells, including a cap left negative by a port already above
        // Byte.MAX_VALUE.
        if (SellRadioactives < 0)
        {
            SellRadioactives = 0;
        }

        if (SellMetals < 0)
        {
            SellMetals = 0;
        }

        if (SellOrganics < 0)
        {
            SellOrganics = 0;
        }

        // Buys are trimmed one unit at a time until the cargo fits. Radioactives shrink first,
        // then metals, then organics, so earlier types lose amount before later ones are touched.
        // The sells, already clamped above, count as freed space.
        while (BuyRadioactives > 0 && !checkCapacity(theShip))
        {
            BuyRadioactives--;
        }

        while (BuyMetals > 0 && !checkCapacity(theShip))
        {
            BuyMetals--;
        }

        while (BuyOrganics > 0 && !checkCapacity(theShip))
        {
            BuyOrganics--;
        }
    }

    /**
     * Checks to see the ship has enough capacity to hold what is going to
     * be traded.
     *
     * @param theShip The ship whose storage is being checked.
     * @return True if there is sufficient capacity.
     */
    public final boolean checkCapacity(Ship theShip)
    {
        // Sold units free space and bought units take it. With 10 free, buying 15 and selling 5
        // gives 10 - 15 + 5 = 0, which fits.
        int totalBought = BuyRadioactives + BuyMetals + BuyOrganics;
        int totalSold = SellRadioactives + SellMetals + SellOrganics;
        int storage = theShip.getAvailableStorage();
        return (storage - totalBought + totalSold >= 0);
    }

    /**
     * Checks to see if this transaction buys or sells anything.
     *
     * @return True if anything is bought or sold.
     */
    public final boolean hasTransactionValue()
    {
        // Only positive amounts count, so negative amounts alone give no transaction value.
        return BuyRadioactives > 0 || SellRadioactives > 0 || BuyMetals > 0 || SellMetals > 0 || BuyOrganics > 0 || SellOrganics > 0;
    }

    /**
     * Verifies that the trade is valid for the storage available
     * @param theStarPort The starport the player is trading the resources with.
     * @param theShip The cargoship the player owns.
     */
    public final boolean isValid(StarPort theStarPort, Ship theShip)
    {
        // Buying and selling the same resource in one request is rejected outright.
        if ((BuyRadioactives > 0 && SellRadioactives > 0) || (BuyMetals > 0 && SellMetals > 0) || (BuyOrganics > 0 && SellOrganics > 0))
        {
            return false;
        }

        if (BuyRadioactives < 0 || BuyMetals < 0 || BuyOrganics < 0 || SellRadioactives < 0 || SellMetals < 0 || SellOrganics < 0)
        {
            return false;
        }

        if (BuyRadioactives > theStarPort.Radioactives || BuyMetals > theStarPort.Metals || BuyOrganics > theStarPort.Organics)
        {
            return false;
        }

        if (SellRadioactives > theShip.Radioactives || SellMetals > theShip.Metals || SellOrganics > theShip.Organics)
        {
            return false;
        }

        // The int sum cannot wrap. This keeps the port at or under Byte.MAX_VALUE per resource,
        // matching the cap in clamp.
        if (SellRadioactives + theStarPort.Radioactives > Byte.MAX_VALUE || SellMetals + theStarPort.Metals > Byte.MAX_VALUE || SellOrganics + theStarPort.Organics > Byte.MAX_VALUE)
        {
            return false;
        }

        // Checked last, after the amounts are known to be non-negative and within stock.
        return checkCapacity(theShip);
    }
}

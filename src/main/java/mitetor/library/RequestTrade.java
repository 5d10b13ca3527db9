package mitetor.library;

import java.nio.ByteBuffer;

/**
 * Trade resources between players
 */
public class RequestTrade  extends Command
{

    /**
     * The first player requesting the trade
     */
    public final short PlayerAID;

    /**
     * The second player in the trade
     */
    public final short PlayerBID;

    /**
     * Players first offer of radioactives
     */
    public byte PlayerA_Radioactive;

    /**
     * Players first offer of metals
     */
    public byte PlayerA_Metal;

    /**
     * Players first offer of organics
     */
    public byte PlayerA_Organic;

    /**
     * Players first offer of credits
     */
    public int PlayerA_Credit;

    /**
     * Players first offer of blackdollars
     */
    public int PlayerA_BlackDollar;

    /**
     * Players second offer of radioactives
     */
    public byte PlayerB_Radioactive;

    /**
     * Players second offer of metals
     */
    public byte PlayerB_Metal;

    /**
     * Players second offer of organics
     */
    public byte PlayerB_Organic;

    /**
     * Players second offer of credits
     */
    public int PlayerB_Credit;

    /**
     * Players second offer of blackdollars
     */
    public int PlayerB_BlackDollar;

    /**
     * Constructor.
     *
     * @param playerAID
     * @param playerBID
     */
    public RequestTrade(short playerAID, short playerBID)
    {
        // All offer amounts start at zero and stay mutable. The two player IDs are fixed for the
        // life of the request.
        super(REQUEST_TRADE);

        PlayerAID = playerAID;
        PlayerBID = playerBID;
    }

    /**
     * Deserialzes the buffer into a trade request
     *
     * @param input
     */
    public RequestTrade(ByteBuffer input)
    {
        super(REQUEST_TRADE);

        // Layout is 26 bytes: two shorts, then for A and then B three resource bytes and two ints.
        // write must keep exactly this order.
        PlayerAID = input.getShort();
        PlayerBID = input.getShort();
        // Resource offers are single signed bytes, so one offer carries at most 127 of each
        // resource.
        PlayerA_Radioactive = input.get();
        PlayerA_Metal = input.get();
        PlayerA_Organic = input.get();
        PlayerA_Credit = input.getInt();
        PlayerA_BlackDollar = input.getInt();
        PlayerB_Radioactive = input.get();
        PlayerB_Metal = input.get();
        PlayerB_Organic = input.get();
        PlayerB_Credit = input.getInt();
        PlayerB_BlackDollar = input.getInt();
    }

    /**
     * Write's this command a buffer.
     *
     * @param output
     */
    @Override
    public void write(ByteBuffer output)
    {
        output.putShort(PlayerAID);
        output.putShort(PlayerBID);
        output.put(PlayerA_Radioactive);
        output.put(PlayerA_Metal);
        output.put(PlayerA_Organic);
        output.putInt(PlayerA_Credit);
        output.putInt(PlayerA_BlackDollar);
        output.put(PlayerB_Radioactive);
        output.put(PlayerB_Metal);
        output.put(PlayerB_Organic);
        output.putInt(PlayerB_Credit);
        output.putInt(PlayerB_BlackDollar);
    }

    /**
     * Checks if both players are able to pay for their offers.
     *
     * @param playerACredits The credits player A has.
     * @param playerABlacks The blackdollars player A has.
     * @param playerAShip The cargo ship player A owns.
     * @param playerBCredits The credits player B has.
     * @param playerBBLacks The blackdollars player B has.
     * @param playerBShip The cargo ship player B owns.
     * @return True if the transaction is valid.
     */
    public final boolean isFundsValid(int playerACredits, int playerABlacks, Ship playerAShip, int playerBCredits, int playerBBLacks, Ship playerBShip)
    {
        // Short-circuits, so player B is not checked at all once player A fails.
        return isPlayerAValid(playerACredits, playerABlacks, playerAShip) && isPlayerBValid(playerBCredits, playerBBLacks, playerBShip);
    }

    /**
     * Checks if both players are capable of storing cargo.
     *
     * @param playerAShip
     * @param playerBShip
     * @return True if the players are capable of storing cargo.
     */
    public final boolean isStorageValid(Ship playerAShip, Ship playerBShip)
    {
        return isPlayerAStorageValid(playerAShip) && isPlayerBStorageValid(playerBShip);
    }

    /**
     * Is the transaction valid for player A.
     *
     * @param playerAShip
     * @return True if the transaction is valid for player A.
     */
    public final boolean isPlayerAStorageValid(Ship playerAShip)
    {
        // A receives B's goods, so A's free room is measured against B's offer. A's own outgoing
        // cargo is not subtracted from A's used storage here.
        return getPlayerBStorageRequired() + playerAShip.getUsedStorage() <= playerAShip.getMaxStorage();
    }

    /**
     * Is this transaction valid for player B.
     *
     * @param playerBShip
     * @return True if the transaction is valid for player B.
     */
    public final boolean isPlayerBStorageValid(Ship playerBShip)
    {
        // Mirror of the A check: B's room is measured against what A sends.
        return getPlayerAStorageRequired() + playerBShip.getUsedStorage() <= playerBShip.getMaxStorage();
    }

    /**
     * Checks if the players offer is valid.
     *
     * @param credits The amount of credits the player has.
     * @param blackDollars The amount of blackdollars the player has.
     * @param aShip The ship the player owns.
     * @return True if the players offer if valid.
     */
    public final boolean isPlayerAValid(int credits, int blackDollars, Ship aShip)
    {
        // Check for abuse
        boolean amountsValid = PlayerA_Radioactive >= 0 && PlayerA_Metal >= 0 && PlayerA_Organic >= 0 && PlayerA_Credit >= 0 && PlayerA_BlackDollar >= 0;
        // Negative offers are rejected first. A negative amount would be below any balance and
        // pass the checks below, moving goods the wrong way.
        if (amountsValid)
        {
            // Check for logic errors
            amountsValid = credits >= PlayerA_Credit && blackDollars >= PlayerA_BlackDollar && PlayerA_Radioactive <= aShip.Radioactives && PlayerA_Metal <= aShip.Metals && PlayerA_Organic <= aShip.Organics;
        }
        return amountsValid;
    }

    /**
     * Checks if the players offer is valid.
     *
     * @param credits The amount of credits the player has.
     * @param blackDollars The amount of blackdollars the player has.
     * @param aShip The ship the player owns.
     * @return True if the players offer if valid.
     */
    public final boolean isPlayerBValid(int credits, int blackDollars, Ship aShip)
    {
        // Check for abuse
        boolean amountsValid = PlayerB_Radioactive >= 0 && PlayerB_Metal >= 0 && PlayerB_Organic >= 0 && PlayerB_Credit >= 0 && PlayerB_BlackDollar >= 0;
        if (amountsValid)
        {
            // Check for logic errors
            amountsValid = credits >= PlayerB_Credit && blackDollars >= PlayerB_BlackDollar && PlayerB_Radioactive <= aShip.Radioactives && PlayerB_Metal <= aShip.Metals && PlayerB_Organic <= aShip.Organics;
        }
        return amountsValid;
    }

    /**
     * Verifies if the trade is empty.
     * 
     * @return True if the trade is empty.
     */
    public final boolean isEmpty()
    {
        // True only when neither side offers anything positive.
        return isPlayerAEmpty() && isPlayerBEmpty();
    }

    /**
     * Checks if player A is trading nothing.
     *
     * @return True if player A is trading nothing.
     */
    public final boolean isPlayerAEmpty()
    {
        // Uses <= 0, so negative amounts count as empty. An empty side is therefore not proof that
        // the offer is valid.
        return PlayerA_Radioactive <= 0 && PlayerA_Metal <= 0 && PlayerA_Organic <= 0 && PlayerA_Credit <= 0 && PlayerA_BlackDollar <= 0;
    }

    /**
     * Checks if player B is trading nothing.
     *
     * @return True if player B is trading nothing.
     */
    public final boolean isPlayerBEmpty()
    {
        return PlayerB_Radioactive <= 0 && PlayerB_Metal <= 0 && PlayerB_Organic <= 0 && PlayerB_Credit <= 0 && PlayerB_BlackDollar <= 0;
    }

    /**
     * Gets the amount of storage required for A's goods to be stored.
     *
     * @return The storage required for player A's goods
     */
    public final int getPlayerAStorageRequired()
    {
        // Byte fields are summed as ints, so there is no byte overflow. Three offers of 127 give
        // 381; negative offers lower the total.
        return PlayerA_Radioactive + PlayerA_Metal + PlayerA_Organic;
    }

    /**
     * Gets the amount of storage required for B's goods to be stored.
     *
     * @return The storage required for player B's goods
     */
    public final int getPlayerBStorageRequired()
    {
        return PlayerB_Radioactive + PlayerB_Metal + PlayerB_Organic;
    }

    /**
     * Verifies whether one trade request is the same as another
     * 
     * @param rhs The trade offer to compare
     * @return True if the offers are the same
     */
    public final boolean equals(RequestTrade rhs)
    {
        // This overloads rather than overrides Object.equals, so a call through an Object
        // reference does not reach it.
        return equalsPlayers(rhs)
                && PlayerA_Radioactive == rhs.PlayerA_Radioactive && PlayerA_Metal == rhs.PlayerA_Metal && PlayerA_Organic == rhs.PlayerA_Organic && PlayerA_BlackDollar == rhs.PlayerA_BlackDollar && PlayerA_Credit == rhs.PlayerA_Credit
                && PlayerB_Radioactive == rhs.PlayerB_Radioactive && PlayerB_Metal == rhs.PlayerB_Metal && PlayerB_Organic == rhs.PlayerB_Organic && PlayerB_BlackDollar == rhs.PlayerB_BlackDollar && PlayerB_Credit == rhs.PlayerB_Credit;
    }

    /**
     * Verifies whether one trade has the same participants as another
     * 
     * @param rhs The trade offer to compare
     * @return True if the trade is between the same players
     */
    public final boolean equalsPlayers(RequestTrade rhs)
    {
        // Order-sensitive: a trade with A and B swapped is not equal, even between the same two
        // players.
        return rhs.PlayerAID == PlayerAID && rhs.PlayerBID == PlayerBID;
    }
}

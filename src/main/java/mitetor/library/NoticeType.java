/*
 * Lists the one-byte notice codes and maps each to the English text shown for it. Codes run from 0
 * to 14 with no value 11. getDescription gives "NOTICE ERROR" both for None and for any code it
 * does not list.
 */
package mitetor.library;

public final class NoticeType
{
    public static final byte None            = 0;

    /**
     * Login failed due to invalid credentials.
     */
    public static final byte LoginInvalid    = 1;

    public static final byte NameUnavailable = 2;

    public static final byte PlayerNotFound  = 3;

    public static final byte PlayerNotOnline = 4;

    public static final byte Destroyed       = 5;

    public static final byte ExploreBonus    = 6;

    public static final byte PurchaseSuccess = 7;

    public static final byte RequestFailed     = 8;

    public static final byte TradeSent         = 9;

    public static final byte TradeFailCancel   = 10;

    /**
     * Skips 11, so a received 11 reads as "NOTICE ERROR" through the default branch.
     */
    public static final byte TradeFailFunds   = 12;

    public static final byte TradeFailStorage = 13;

    public static final byte TradeFailInTrade = 14;

    /**
     * Gets the response message matching the specified byte value.
     * 
     * @param response
     *            The response identifier.
     * @return The English description of the response.
     */
    public static final String getDescription(final byte response)
    {
        final String description;
        // Any byte without a case, negative ones included, reaches the default branch instead of
        // throwing.
        switch(response)
        {
            // None is a real code, yet it reads the same as an unknown one.
            case NoticeType.None:            description = "NOTICE ERROR"; break;

            case NoticeType.LoginInvalid:    description = "Login Invalid"; break;

            case NoticeType.NameUnavailable: description = "Name Unavailable"; break;

            case NoticeType.PlayerNotFound:  description = "Player Not Found"; break;

            case NoticeType.PlayerNotOnline: description = "Player Not Online"; break;

            case NoticeType.Destroyed:       description = "Your ship was destroyed!"; break;

            case NoticeType.ExploreBonus:     description = "Exploration Bonus!"; break;

            case NoticeType.PurchaseSuccess:          description = "BlackDollars Purchase Success!"; break;

            case NoticeType.RequestFailed:          description = "Request Failed"; break;

            case NoticeType.TradeSent:          description = "Trade Offer Sent"; break;

            case NoticeType.TradeFailCancel:          description = "Trade Failed - Canceled"; break;

            case NoticeType.TradeFailFunds:          description = "Trade Failed - Insufficient Items or Funds"; break;

            case NoticeType.TradeFailStorage:          description = "Trade Failed - Insufficient Storage"; break;

            case NoticeType.TradeFailInTrade:          description = "Trade Failed - Already In Trade"; break;

            default:                         description = "NOTICE ERROR"; break;
        }

        return description;
    }
}

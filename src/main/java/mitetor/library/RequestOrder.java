package mitetor.library;

import java.nio.ByteBuffer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Client notifies the server that an order has been completed.
 */
public class RequestOrder extends Command
{
    /**
     * Notification purchase id.
     */
    public String E_NotificationID;

    /**
     * Store product id.
     */
    public String E_ProductID;

    /**
     * Store order id.
     */
    public String E_OrderID;

    /**
     * Date and time the purchase was made.
     */
    public long PurchaseTime;

    public long PID;

    /**
     * Constructor.
     *
     * @param input
     */
    protected RequestOrder(ByteBuffer input)
    {
        super(REQUEST_ORDER);
        E_NotificationID = readString(input);
        E_ProductID = readString(input);
        E_OrderID = readString(input);
        // The two longs follow the three strings. This order must mirror write, or PurchaseTime
        // and PID are read from the wrong bytes.
        PurchaseTime = input.getLong();
        PID = input.getLong();
    }

    /**
     * Constructor.
     */
    public RequestOrder()
    {
        super(REQUEST_ORDER);
    }

    /**
     * Writes this command a buffer.
     *
     * @param output
     */
    @Override
    public void write(ByteBuffer output)
    {
        writeString(output, E_NotificationID);
        writeString(output, E_ProductID);
        writeString(output, E_OrderID);
        output.putLong(PurchaseTime);
        output.putLong(PID);
    }

    /**
     * Displays a string version of this object.
     */
    @Override
    public final String toString()
    {
        StringBuilder sb = new StringBuilder(1000);
        // The line starts with the time of the call, not the purchase time, so two calls on the
        // same order give different text.
        sb.append(getDate(System.currentTimeMillis()));
        sb.append(",");
        sb.append(getDate(PurchaseTime));
        sb.append(",");
        // A null id is appended as the text "null" by StringBuilder.
        sb.append(E_NotificationID);
        sb.append(",");
        sb.append(E_ProductID);
        sb.append(",");
        sb.append(E_OrderID);
        return sb.toString();
    }

    /**
     * Converts the time in milliseconds to a date and time string.
     *
     * @param time The time in milliseconds.
     * @return String representation of the date and time.
     */
    private static String getDate(long time)
    {
        // A fresh formatter per call avoids sharing SimpleDateFormat, which is not thread-safe.
        // The default time zone and locale apply, and the input must be milliseconds since the
        // epoch.
        DateFormat formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss.SSS");
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return formatter.format(calendar.getTime());
    }
}

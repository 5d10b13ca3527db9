/*
 * Holds the fields of a verified in-app purchase and converts it to and from a ByteBuffer form and
 * a RequestOrder command. write stores the four strings and then the purchase time in the same
 * order that the ByteBuffer constructor reads them, so the two must change together. getOrder
 * passes three of the strings through Utility.e with key k and copies the time and pid as they
 * are. Payload is not carried into the RequestOrder.
 */
package mitetor.client;

import com.android.vending.billing.BillingSecurity;

import java.nio.ByteBuffer;

import mitetor.library.Command;
import mitetor.library.RequestOrder;

public class Order {

	public final String NotificationID;
	public final String ProductID;
	public final String OrderID;
	public final String Payload;
	public final long PurchaseTime;

	public Order(BillingSecurity.VerifiedPurchase purchase) {
		this.NotificationID = purchase.notificationId;
		this.ProductID = purchase.productId;
		this.OrderID = purchase.orderId;
		this.Payload = purchase.developerPayload;
		this.PurchaseTime = purchase.purchaseTime;
	}

	public Order(final ByteBuffer buffer) {
		NotificationID = Command.readString(buffer);
		ProductID = Command.readString(buffer);
		OrderID = Command.readString(buffer);
		Payload = Command.readString(buffer);
		PurchaseTime = buffer.getLong();
	}

	public final void write(final ByteBuffer buffer) {
		Command.writeString(buffer, NotificationID);
		Command.writeString(buffer, ProductID);
		Command.writeString(buffer, OrderID);
		Command.writeString(buffer, Payload);
		buffer.putLong(PurchaseTime);
	}

	public final RequestOrder getOrder(final long pid, final byte[] k) {
		final RequestOrder order = new RequestOrder();
		order.E_NotificationID = Utility.e(NotificationID, k);
		order.E_ProductID = Utility.e(ProductID, k);
		order.E_OrderID = Utility.e(OrderID, k);
		order.PurchaseTime = PurchaseTime;
		order.PID = pid;
		return order;
	}
}

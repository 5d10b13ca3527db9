// Stand-in for the Android Market billing security helper: only the purchase record that the
// client reads. Billing is not rebuilt here, so no such record is ever made outside the tests.
package com.android.vending.billing;

public class BillingSecurity {

	public static class VerifiedPurchase {
		public int purchaseState;
		public String notificationId;
		public String productId;
		public String orderId;
		public String developerPayload;
		public long purchaseTime;

		public boolean isPurchased() {
			return purchaseState == 0;
		}
	}
}

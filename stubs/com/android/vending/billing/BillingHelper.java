// Stand-in for the Android Market billing helper: billing is not rebuilt here. It always answers
// unpaid: billing is not supported, no purchase completes and LatestPurchase stays null.
package com.android.vending.billing;

import android.content.Context;
import android.os.Handler;

public class BillingHelper {

	public static BillingSecurity.VerifiedPurchase LatestPurchase = null;

	private static Handler _completedHandler;

	public static void setCompletedHandler(final Handler handler) {
		_completedHandler = handler;
	}

	public static boolean isBillingSupported() {
		return false;
	}

	public static void requestPurchase(final Context context, final String productId) {
		// No purchase ever completes, so the completed handler is never called.
	}
}

// Stand-in for the Android Market billing service: a plain service that does nothing, so that
// starting it succeeds. Billing is not rebuilt here.
package com.android.vending.billing;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class BillingService extends Service {

	@Override
	public IBinder onBind(final Intent intent) {
		return null;
	}
}

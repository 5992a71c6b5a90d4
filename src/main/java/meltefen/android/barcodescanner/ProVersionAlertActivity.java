/*
 * Starts the billing helper's setup and its inventory query as soon as the screen opens, while the
 * button starts a purchase whose outcome goes to PurchaseResultHandler; unlockProVersion lifts the
 * trial and closes the screen.
 */
package meltefen.android.barcodescanner;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

/** Shown when the trial is over: buys the pro version through the store's in-app billing. */
public class ProVersionAlertActivity extends Activity {
	InAppBillingHelper billingHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppHelper.showMessage(this,
				"مهلت استفاده آزمایشی تمام شده است. با خرید نسخه کامل همه قبوض را بدون محدودیت بخوانید و پرداخت کنید",
				"خرید نسخه کامل", new PurchaseClickListener(this,
						new PurchaseResultHandler(this)));
		billingHelper = new InAppBillingHelper();
		billingHelper.startSetup(new SetupHandler(this));
		billingHelper.queryInventory(new InventoryHandler(this));
	}

	void unlockProVersion() {
		// From here on, checkTrialExpired returns false for the rest of this process.
		BarcodeScannerActivity.trialUnlimited = true;
		// Leaves the marker that MacCheckThread finds at the next start.
		new MacDirThread().start();
		AppHelper.showToast(this, Toast.LENGTH_LONG, "نسخه کامل فعال شد");
		finish();
	}
}

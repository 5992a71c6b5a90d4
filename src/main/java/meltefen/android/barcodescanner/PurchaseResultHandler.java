/*
 * Receives a purchase result. A failure is logged under an empty tag and shown as a short error
 * toast; on success the pro version is unlocked only for the "barcodescanner_pro" sku. purchase is
 * read only on success.
 */
package meltefen.android.barcodescanner;

import android.util.Log;
import android.widget.Toast;

class PurchaseResultHandler implements InAppBillingHelper.PurchaseResultListener{

	final ProVersionAlertActivity activity;
	
	PurchaseResultHandler(ProVersionAlertActivity proVersionAlertActivity) {
		activity = proVersionAlertActivity;
	}
	
	@Override
	public void onPurchaseFinished(InAppBillingHelper.BillingResult result, InAppBillingHelper.BillingPurchase purchase) {
		String tag = "";
		
		if (result.isFailure()) {
			
			Log.d(tag, "Error purchasing: " + result);

			AppHelper.showToast( activity, Toast.LENGTH_SHORT, "اشکال در پرداخت" );

		} else if (purchase.getSku().equals( "barcodescanner_pro" )) {

			activity.unlockProVersion();

		}
	}
}

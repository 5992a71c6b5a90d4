/*
 * Starts the store purchase flow for "barcodescanner_pro" through the activity's billingHelper
 * with the fixed argument 2. The result goes to billingListener, and exceptions are only printed.
 */
package meltefen.android.barcodescanner;

import android.view.View;

class PurchaseClickListener implements View.OnClickListener {

	final ProVersionAlertActivity activity;
	private final InAppBillingHelper.PurchaseResultListener billingListener;

	PurchaseClickListener(ProVersionAlertActivity proVersionAlertActivity, InAppBillingHelper.PurchaseResultListener billingListener) {
		activity = proVersionAlertActivity;
		this.billingListener = billingListener;
	}

	@Override
	public void onClick(View v) {

		try {	        	
			
			activity.billingHelper.launchPurchaseFlow(
					activity, 
					"barcodescanner_pro", 
					2, 
					billingListener, 
					"payload-string");

		} catch( Exception e ) {
			e.printStackTrace();
		}
	}
}

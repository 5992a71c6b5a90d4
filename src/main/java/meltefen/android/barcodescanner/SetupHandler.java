/*
 * Receives the billing setup result and only logs it under an empty tag, adding the result text
 * when setup did not succeed; nothing else changes.
 */
package meltefen.android.barcodescanner;

import android.util.Log;

class SetupHandler implements InAppBillingHelper.SetupFinishedListener{

	final ProVersionAlertActivity activity;
	
	SetupHandler(ProVersionAlertActivity proVersionAlertActivity) {
		activity = proVersionAlertActivity;
	}

	@Override
	public void onSetupFinished(InAppBillingHelper.BillingResult result) {
		
		String tag =  "";
		
		Log.d(tag, "Setup finished.");
		
		if (!result.isSuccess()) {

			Log.d(tag, "Problem setting up In-app Billing: " + result);
		
		}
		
	}
}

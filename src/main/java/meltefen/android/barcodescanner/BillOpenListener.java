/*
 * Opens BillActivity from ManualLastActivity, but only when a scan result exists, first setting
 * BillActivity.proAlertShown.
 */
package meltefen.android.barcodescanner;

import android.content.Intent;
import android.view.View;

class BillOpenListener implements View.OnClickListener {

	final ManualLastActivity activity;

	BillOpenListener(ManualLastActivity manualLastActivity) {
		activity = manualLastActivity;
	}

	@Override
	public void onClick(View v) {
		if( BarcodeScannerActivity.lastScanResult != null ){
			BillActivity.proAlertShown=true;
			Intent intent = new Intent(activity, BillActivity.class);
			activity.startActivity(intent);
		}
	}

}

/*
 * Click handler on the main screen that opens ProVersionAlertActivity. Any exception from starting
 * it is printed and swallowed.
 */
package meltefen.android.barcodescanner;

import android.content.Intent;
import android.view.View;

class ProVersionClickListener implements View.OnClickListener {
	final BarcodeScannerActivity activity;

	ProVersionClickListener(BarcodeScannerActivity barcodeScannerActivity) {
		activity = barcodeScannerActivity;
	}

	@Override
	public void onClick(View v) {
		try {
			Intent intent = new Intent(activity, ProVersionAlertActivity.class);
			activity.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

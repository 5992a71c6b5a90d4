/*
 * Click handler on the main screen that opens ManualLastActivity from the held
 * BarcodeScannerActivity.
 */
package meltefen.android.barcodescanner;

import android.content.Intent;
import android.view.View;

class ManualLastClickListener implements View.OnClickListener {
	final BarcodeScannerActivity activity;

	ManualLastClickListener(BarcodeScannerActivity barcodeScannerActivity) {
		activity = barcodeScannerActivity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ManualLastActivity.class);
		activity.startActivity(intent);
	}
}

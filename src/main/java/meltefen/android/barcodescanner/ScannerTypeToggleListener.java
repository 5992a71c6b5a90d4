/*
 * Toggles the static BarcodeScannerActivity.scannerType between 0 and 1 on each click. It also
 * changes the button label and persists the choice as the string preference "scannerType".
 */
package meltefen.android.barcodescanner;

import android.view.View;
import android.widget.Button;

 class ScannerTypeToggleListener implements View.OnClickListener {
	final BarcodeScannerActivity activity;

	private final Button button;

	ScannerTypeToggleListener(BarcodeScannerActivity barcodeScannerActivity,
			Button button) {
		activity = barcodeScannerActivity;
		this.button = button;
	}

	@Override
	public void onClick(View v) {
		// Updating the static field as well as the preference lets ScanClickListener use the new
		// mode at once.
		if (BarcodeScannerActivity.scannerType == 0) {
			button.setText(BarcodeScannerActivity
					.decodeText("برنامه بارکدخوان"));
			AppHelper.setPreference(activity, "scannerType", "1");
			BarcodeScannerActivity.scannerType = 1;
		} else {
			button.setText(BarcodeScannerActivity
					.decodeText("اسکنر داخلی برنامه"));
			AppHelper.setPreference(activity, "scannerType", "0");
			BarcodeScannerActivity.scannerType = 0;
		}
	}
}

/*
 * Click handler on the main screen that opens AboutActivity from the held BarcodeScannerActivity.
 */
package meltefen.android.barcodescanner;

import android.content.Intent;
import android.view.View;

class AboutClickListener implements View.OnClickListener {
	final BarcodeScannerActivity activity;

	AboutClickListener(BarcodeScannerActivity barcodeScannerActivity) {
		activity = barcodeScannerActivity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, AboutActivity.class);
		activity.startActivity(intent);
	}
}

/*
 * Starts a barcode scan when clicked. The static scannerType chooses between the built-in
 * CaptureActivity and an external ZXing scanner app.
 */
package meltefen.android.barcodescanner;

import android.content.Intent;
import android.view.View;

import meltefen.android.camera.CaptureActivity;

class ScanClickListener implements View.OnClickListener {
	final BarcodeScannerActivity activity;

	ScanClickListener(BarcodeScannerActivity barcodeScannerActivity) {
		activity = barcodeScannerActivity;
	}

	@Override
	public void onClick(View v) {
		try {
			// Mode 0 uses the built-in scanner with request code 1. Any other value uses the
			// external SCAN intent with request code 0, and opens ScannerDownloadActivity when no
			// installed app handles that intent.
			if (BarcodeScannerActivity.scannerType == 0) {
				Intent intent = new Intent(activity, CaptureActivity.class);
				// The result goes to the static instance, not to the held activity.
				BarcodeScannerActivity.instance.startActivityForResult(intent, 1);
			} else {
				try {
					Intent intent = new Intent(
							"com.google.zxing.client.android.SCAN");
					activity.startActivityForResult(intent, 0);
				} catch (Exception e) {
					e.printStackTrace();
					Intent intent = new Intent(activity,
							ScannerDownloadActivity.class);
					activity.startActivity(intent);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

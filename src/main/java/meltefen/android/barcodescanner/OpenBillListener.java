/*
 * Turns the static bill and payment ids of Alert2Activity into a ScanData. It stores that in
 * BarcodeScannerActivity.lastScanResult, then starts BillActivity.
 */
package meltefen.android.barcodescanner;

import android.content.Intent;
import android.view.View;

import meltefen.android.camera.ScanData;

class OpenBillListener implements View.OnClickListener {
	final Alert2Activity activity;

	OpenBillListener(Alert2Activity alert2Activity) {
		activity = alert2Activity;
	}

	@Override
	public void onClick(View v) {
		ScanData scanData = new ScanData();
		scanData.setBillId(Alert2Activity.billId);
		scanData.setPaymentId(Alert2Activity.paymentId);
		BarcodeScannerActivity.lastScanResult = scanData;
		Intent billIntent = new Intent(activity, BillActivity.class);
		activity.startActivity(billIntent);
		// Finishing removes Alert2Activity from the back stack, so going back skips it.
		activity.finish();
	}
}

/*
 * Has the static BarcodeScannerActivity.instance check SMS for a bill, which needs instance set,
 * then closes ManualLastActivity.
 */
package meltefen.android.barcodescanner;

import android.view.View;

class ScannerExitListener implements View.OnClickListener {

	final ManualLastActivity activity;
	
	ScannerExitListener( ManualLastActivity manualLastActivity){
		activity = manualLastActivity;
	}
	
	@Override
	public void onClick(View v) {
		BarcodeScannerActivity.instance.checkSmsForBill();
		activity.finish();
	}
}

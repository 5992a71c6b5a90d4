/*
 * Offers two routes to a bill: typing the ids through ManualOpenListener, or reopening the stored
 * one through BillOpenListener, which the tests show opening nothing without a stored scan and
 * ignoring an expired trial; the third button leaves.
 */
package meltefen.android.barcodescanner;

import android.app.Activity;
import android.os.Bundle;

public class ManualLastActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.manual_last);
		AppHelper.setLabel(this, R.id.manual_button, "ورود دستی شناسه ها")
				.setOnClickListener(new ManualOpenListener(this));
		AppHelper.setLabel(this, R.id.last_bill_button, "آخرین قبض")
				.setOnClickListener(new BillOpenListener(this));
		AppHelper.setLabel(this, R.id.back_button, "بازگشت")
				.setOnClickListener(new ScannerExitListener(this));
	}
}

/*
 * Shows the two ids that checkSmsForBill found in the operator's reply, with the digits converted
 * to Persian ones, and its single button opens that bill through OpenBillListener.
 */
package meltefen.android.barcodescanner;

import android.app.Activity;
import android.os.Bundle;

/** Tells that the operator's reply brought a bill, and opens it. */
public class Alert2Activity extends Activity {
	/**
	 * Set by BarcodeScannerActivity.checkSmsForBill just before it starts this screen, so onCreate
	 * finds both ids ready.
	 */
	public static String billId;
	public static String paymentId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppHelper.showMessage(this, ArabicShaper.toPersianDigits(
				"قبض تلفن همراه شما با پیامک رسید\nشناسه قبض: " + billId
						+ "\nشناسه پرداخت: " + paymentId),
				"نمایش قبض", new OpenBillListener(this));
	}
}

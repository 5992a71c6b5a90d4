/*
 * Lets the user type a bill id and a payment id and hands both fields to ManualSubmitListener;
 * isValidCheckDigit supplies the mod-11 test and showInvalidIdMessage the toast for a rejected
 * pair.
 */
package meltefen.android.barcodescanner;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

public class ManualActivity extends Activity {
	// The bills' mod-11 rule: the last digit checks the ones before it, weighted 2 to 7 from the
	// right and again from 2.
	static boolean isValidCheckDigit(String digits) {
		// Needs at least one character; a lone digit has nothing to weigh, so only 0 passes.
		// Example 123456712325: the first eleven digits weighted from the right sum to 160, 160 %
		// 11 = 6, and the check digit is 11 − 6 = 5, matching the last digit.
		int sum = 0;
		int weight = 2;
		for (int i = digits.length() - 2; i >= 0; i--) {
			sum += (digits.charAt(i) - '0') * weight;
			weight = weight == 7 ? 2 : weight + 1;
		}
		int remainder = sum % 11;
		int checkDigit = remainder < 2 ? 0 : 11 - remainder;
		return digits.charAt(digits.length() - 1) - '0' == checkDigit;
	}

	void showInvalidIdMessage() {
		AppHelper.showToast(this, Toast.LENGTH_LONG, "شناسه قبض یا شناسه پرداخت معتبر نیست");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.manual);
		EditText billInput = (EditText) findViewById(R.id.bill_input);
		billInput.setHint(BarcodeScannerActivity.decodeText("شناسه قبض"));
		EditText paymentInput = (EditText) findViewById(R.id.payment_input);
		paymentInput.setHint(BarcodeScannerActivity.decodeText("شناسه پرداخت"));
		AppHelper.setLabel(this, R.id.submit_button, "نمایش قبض").setOnClickListener(
				new ManualSubmitListener(this, billInput, paymentInput));
	}
}

/*
 * Copies the payment id it was built with to the clipboard when clicked, then shows a long toast
 * through AppHelper.
 */
package meltefen.android.barcodescanner;

import android.view.View;
import android.widget.Toast;

class CopyPaymentIdListener implements View.OnClickListener {
	final BillActivity activity;

	private final String paymentId;

	CopyPaymentIdListener(BillActivity billActivity, String paymentCopy) {
		activity = billActivity;
		paymentId = paymentCopy;
	}

	@Override
	public void onClick(View v) {
		AppHelper.copyToClipboard(activity, paymentId);
		AppHelper.showToast(activity, Toast.LENGTH_LONG,
				"شناسه پرداخت در حافظه کپی شد");
	}
}

/*
 * Copies the bill id it was built with to the clipboard when clicked, then shows a long toast
 * through AppHelper.
 */
package meltefen.android.barcodescanner;

import android.view.View;
import android.widget.Toast;

 class CopyBillIdListener implements View.OnClickListener {
	final BillActivity activity;

	private final String billId;

	CopyBillIdListener(BillActivity billActivity, String billCopy) {
		activity = billActivity;
		billId = billCopy;
	}

	@Override
	public void onClick(View v) {
		AppHelper.copyToClipboard(activity, billId);
		AppHelper.showToast(activity, Toast.LENGTH_LONG,
				"شناسه قبض در حافظه کپی شد");
	}
}

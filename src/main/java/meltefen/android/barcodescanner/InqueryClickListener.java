/*
 * Sends the text "s" by SMS to BarcodeScannerActivity.defaultAddress, shows a long confirmation
 * toast as soon as the call returns, then closes the inquiry screen.
 */
package meltefen.android.barcodescanner;

import android.view.View;
import android.widget.Toast;

class InqueryClickListener implements View.OnClickListener {

	final InqueryActivity activity;
	
	InqueryClickListener( InqueryActivity inqueryActivity ) {
		this.activity = inqueryActivity;
	}

	@Override
	public void onClick(View v) {

		InqueryActivity.sendMultipartSms( activity , "s", BarcodeScannerActivity.defaultAddress );

		AppHelper.showToast( activity, Toast.LENGTH_LONG, "استعلام با موفقیت ارسال شد. منتظر پاسخ همراه اول بمانید" );
		
		activity.finish();
	}
	
}

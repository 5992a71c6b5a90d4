/*
 * Explains the phone-bill inquiry and hands its button to InqueryClickListener; sendMultipartSms
 * is the sending step, and it picks the SMS manager by platform version.
 */
package meltefen.android.barcodescanner;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.telephony.SmsManager;

/** Asks the mobile operator for the phone bill by SMS. */
public class InqueryActivity extends Activity {
	/**
	 * divideMessage cuts the text into parts that each fit one SMS, so any length goes out as one
	 * multipart send; the null intents mean no sent or delivery reports come back.
	 */
	static void sendMultipartSms(Context context, String text, String address) {
		// From Android 5.1 on, the manager of the default SMS subscription sends and splits the text.
		SmsManager smsManager = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1
				? SmsManager.getSmsManagerForSubscriptionId(SmsManager.getDefaultSmsSubscriptionId())
				: SmsManager.getDefault();
		smsManager.sendMultipartTextMessage(address, null,
				smsManager.divideMessage(text), null, null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppHelper.showMessage(this,
				"با ارسال پیامک، قبض آخرین دوره تلفن همراه از همراه اول استعلام می شود و با پیامک پاسخ می آید",
				"ارسال استعلام", new InqueryClickListener(this));
	}
}

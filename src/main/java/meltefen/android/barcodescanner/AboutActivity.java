/*
 * Shows a message describing the app, with one button; AboutBazaarListener handles the button,
 * which the launcher test expects to open the author's list of apps in the store.
 */
package meltefen.android.barcodescanner;

import android.app.Activity;
import android.os.Bundle;

public class AboutActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppHelper.showMessage(this,
				"بارکد قبوض آب، برق، گاز، تلفن و شهرداری را بخوانید و قبض را با کد دستوری یا درگاه اینترنتی بانک پرداخت کنید",
				"برنامه های دیگر ما در بازار", new AboutBazaarListener(this));
	}
}

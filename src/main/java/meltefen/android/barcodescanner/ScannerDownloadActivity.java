/*
 * Shows a one-button message whose button is this activity itself; the click asks the platform to
 * view the store's details page for the package whose SCAN action the launcher uses as its
 * external scanner.
 */
package meltefen.android.barcodescanner;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

/** Opened when the external barcode scanner app can't be started: offers its store page. */
public class ScannerDownloadActivity extends Activity implements View.OnClickListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppHelper.showMessage(this,
				"برای اسکن با برنامه بارکدخوان باید آن را نصب کنید",
				"دریافت بارکدخوان از بازار", this);
	}

	@Override
	public void onClick(View v) {
		startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("bazaar://details?id=com.google.zxing.client.android")));
	}
}

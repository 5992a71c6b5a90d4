/*
 * Opens a bazaar: collection link for the About screen's button by starting an ACTION_VIEW intent
 * from the held AboutActivity.
 */
package meltefen.android.barcodescanner;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

 class AboutBazaarListener implements View.OnClickListener {
	final AboutActivity activity;

	AboutBazaarListener(AboutActivity about) {
		activity = about;
	}

	@Override
	public void onClick(View v) {
		Uri uri = Uri
				.parse("bazaar://collection?slug=by_author&aid=1253");
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(uri);
		// The intent has no explicit target, so the system picks the handler for the bazaar
		// scheme; if nothing handles it, startActivity throws.
		activity.startActivity(intent);
	}
}

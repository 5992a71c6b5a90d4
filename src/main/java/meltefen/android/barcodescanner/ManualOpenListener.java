/*
 * Opens ManualActivity from ManualLastActivity on every click, with no precondition.
 */
package meltefen.android.barcodescanner;

import android.content.Intent;
import android.view.View;

class ManualOpenListener implements View.OnClickListener {

	final ManualLastActivity activity;

	ManualOpenListener(ManualLastActivity manualLastActivity) {
		activity = manualLastActivity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ManualActivity.class);
		activity.startActivity(intent);
	}

}

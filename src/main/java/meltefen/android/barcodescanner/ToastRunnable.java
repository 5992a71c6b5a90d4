/*
 * Builds and shows a custom toast from R.layout.toast with the BZar font, decoded text and a given
 * duration. AppHelper.showToast posts it to the LooperThread, whose Looper the Toast needs.
 */
package meltefen.android.barcodescanner;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

class ToastRunnable implements Runnable {
	private final String message;
	private final Activity activity;
	private final int duration;

	ToastRunnable(Activity activity, String message, int duration) {
		this.activity = activity;
		this.message = message;
		this.duration = duration;
	}

	@Override
	public void run() {
		LayoutInflater inflater = activity.getLayoutInflater();
		// The parent is whatever view of that id is on screen; when none is there, findViewById
		// returns null and the layout is inflated without a parent.
		View layout = inflater.inflate(R.layout.toast,
				(ViewGroup) activity.findViewById(R.id.toast_message));
		TextView text = (TextView) layout.findViewById(R.id.toast_message);
		text.setTypeface(Typeface
				.createFromAsset(activity.getAssets(), "BZar.ttf"));
		text.setText(BarcodeScannerActivity.decodeText(message));
		// The value is in scaled sp units, the default unit of setTextSize.
		text.setTextSize(20);
		Toast toast = new Toast(activity);
		toast.setDuration(duration);
		toast.setView(layout);
		toast.show();
	}
}

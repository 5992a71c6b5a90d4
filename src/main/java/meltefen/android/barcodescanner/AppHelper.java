/*
 * Static helpers shared by the screens: preference read and write, clipboard copy, phone call,
 * labels set in the app's font, a one-button message screen, and toasts. Toasts are posted to a
 * Handler on one background LooperThread, which is created on the first getHandler call and reused
 * afterwards.
 */
package meltefen.android.barcodescanner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.TextView;

import java.util.concurrent.SynchronousQueue;

public class AppHelper {
	/**
	 * Lazily created on the first getHandler call and then shared by every caller.
	 */
	private static Handler handler = null;
	static SynchronousQueue queue = new SynchronousQueue();

	public static Handler getHandler() {
		// The first call starts a LooperThread and blocks until it hands over its Handler. If the
		// wait is interrupted, the field stays null and null is returned, so the next call starts
		// another thread.
		if (handler == null) {
			LooperThread looper = new LooperThread();
			looper.start();
			try {
				// Block until LooperThread hands over its Handler.
				handler = (Handler) looper.handlerQueue.take();
			} catch (InterruptedException e) {
			}
			return handler;
		} else {
			return handler;
		}

	}

	public static String getPreference(Context context, String preferenceName,
			String defaultValue) {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		return prefs.getString(preferenceName, defaultValue);
	}

	public static void showToast(Activity activity, int duration, String text) {
		// The ToastRunnable runs on the LooperThread, not on the calling or UI thread, so callers
		// on any thread may use this.
		getHandler().post(new ToastRunnable(activity, text, duration));
	}

	@SuppressWarnings("deprecation")
	public static void copyToClipboard(Activity activity, String text) {
		ClipboardManager clipboard = (ClipboardManager) activity
				.getSystemService(Context.CLIPBOARD_SERVICE);
		clipboard.setText(text);
	}

	public static void callNumber(String number, Activity activity) {
		// The call result comes back to the activity's onActivityResult with request code 1.
		activity.startActivityForResult(new Intent(Intent.ACTION_CALL,
				Uri.parse("tel:" + number)), 1);
	}

	public static void setPreference(Context context, String preferenceName,
			String preferenceValue) {
		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(preferenceName, preferenceValue);
		// commit writes synchronously, so a getPreference call made right after this sees the new
		// value.
		editor.commit();
	}

	// Gives a label or button of the screen the app's font and its Persian text.
	public static TextView setLabel(Activity activity, int viewId, String text) {
		TextView view = (TextView) activity.findViewById(viewId);
		view.setTypeface(Typeface.createFromAsset(activity.getAssets(), "BZar.ttf"));
		view.setText(BarcodeScannerActivity.decodeText(text));
		return view;
	}

	// Shows a screen of one message and one button.
	public static void showMessage(Activity activity, String message,
			String buttonText, View.OnClickListener listener) {
		activity.setContentView(R.layout.message);
		setLabel(activity, R.id.message_text, message);
		// setLabel returns the view, which lets the listener be attached to the button in the same
		// step.
		setLabel(activity, R.id.message_button, buttonText).setOnClickListener(listener);
	}

}

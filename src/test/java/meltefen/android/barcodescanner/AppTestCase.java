/*
 * Gives the tests a shared base: the runner, a reset of the app's static state before each test,
 * and helpers that start screens, follow the intents they fire, click views, and read texts and
 * toasts. Navigation is checked through the application's queue of started intents. start empties
 * that queue, so each screen begins with nothing queued.
 */
package meltefen.android.barcodescanner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import meltefen.android.camera.ScanData;

/** Runs the app's screens under Robolectric as a user steps through them. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
	/**
	 * Static fields keep their values from one test to the next, so each one goes back to its
	 * starting value here.
	 */
	@Before
	public void resetApp() {
		BarcodeScannerActivity.lastScanResult = null;
		BarcodeScannerActivity.trialUnlimited = false;
		BarcodeScannerActivity.cardNumber = null;
		BarcodeScannerActivity.scannerType = 0;
		BillActivity.proAlertShown = false;
		InAppBillingHelper.setPaidForTest(false);
	}

	static <T extends Activity> T start(Class<T> type) {
		T activity = Robolectric.buildActivity(type).setup().get();
		// Drops whatever the screen started while it was being created, so nextStarted sees only
		// what the test's own clicks cause.
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		return activity;
	}

	static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	// Starts the screen that the app asked for last, as the platform would.
	static <T extends Activity> T startNext(Class<T> type) {
		Intent intent = nextStarted();
		// Fails the test when the app started a different screen from the one expected.
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static void click(Activity activity, int viewId) {
		activity.findViewById(viewId).performClick();
	}

	static String text(Activity activity, int viewId) {
		return ((TextView) activity.findViewById(viewId)).getText().toString();
	}

	// The text of the last toast, once the app's toast thread has shown it.
	static String lastToast() {
		// AppHelper posts toasts on its own handler, so that looper runs until idle before the
		// latest toast is read; null means no toast was shown.
		shadowOf(AppHelper.getHandler().getLooper()).idle();
		Toast toast = ShadowToast.getLatestToast();
		return toast == null ? null : ((TextView) toast.getView()).getText().toString();
	}

	static void setBill(String billId, String paymentId) {
		ScanData scanData = new ScanData();
		scanData.setBillId(billId);
		scanData.setPaymentId(paymentId);
		BarcodeScannerActivity.lastScanResult = scanData;
	}
}

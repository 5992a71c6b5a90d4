/*
 * Covers the launcher screen: its labels and first permission request, the scanner choice and how
 * it persists, and results from the external scanner. It also covers the fallback when that app is
 * missing, the about link, and when Persian text is shaped.
 */
package meltefen.android.barcodescanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import meltefen.android.camera.CaptureActivity;

public class LauncherTest extends AppTestCase {
	@Test
	public void startShowsTheMainScreen() {
		BarcodeScannerActivity activity = start(BarcodeScannerActivity.class);
		// onCreate publishes the screen in the static instance.
		assertSame(activity, BarcodeScannerActivity.instance);
		assertEquals("اسکن قبض", text(activity, R.id.scan_button));
		assertEquals("اسکنر داخلی برنامه", text(activity, R.id.scanner_type_button));
		assertEquals("درباره برنامه", text(activity, R.id.about_button));
		// Camera is the first permission in the runtime request.
		assertEquals(Manifest.permission.CAMERA,
				shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
		click(activity, R.id.scan_button);
		// With scannerType 0, the scan button opens the built-in CaptureActivity.
		Intent scan = nextStarted();
		assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
	}

	@Test
	public void scannerChoiceFlipsAndSurvivesARestart() {
		BarcodeScannerActivity activity = start(BarcodeScannerActivity.class);
		// The toggle flips the label and stores the choice.
		click(activity, R.id.scanner_type_button);
		assertEquals("برنامه بارکدخوان", text(activity, R.id.scanner_type_button));

		// Resetting only the static field shows that the restarted screen reads the stored
		// preference.
		BarcodeScannerActivity.scannerType = 0;
		BarcodeScannerActivity restarted = start(BarcodeScannerActivity.class);
		assertEquals("برنامه بارکدخوان", text(restarted, R.id.scanner_type_button));
		click(restarted, R.id.scan_button);
		// With the external scanner chosen, the scan goes out as that app's SCAN action.
		assertEquals("com.google.zxing.client.android.SCAN",
				shadowOf(restarted).getNextStartedActivityForResult().intent.getAction());

		click(restarted, R.id.scanner_type_button);
		assertEquals("اسکنر داخلی برنامه", text(restarted, R.id.scanner_type_button));
		// Toggling back also updates the static field.
		assertEquals(0, BarcodeScannerActivity.scannerType);
	}

	@Test
	public void externalScannerResultOpensTheBill() {
		// Stored before the start, so onCreate loads the external scanner choice.
		AppHelper.setPreference(RuntimeEnvironment.getApplication(), "scannerType", "1");
		BarcodeScannerActivity activity = start(BarcodeScannerActivity.class);
		click(activity, R.id.scan_button);
		Intent scan = nextStarted();
		// A cancelled scan opens nothing.
		shadowOf(activity).receiveResult(scan, Activity.RESULT_CANCELED, null);
		assertNull(nextStarted());

		// Five digits are not a 26-digit bill barcode, so only the toast appears.
		shadowOf(activity).receiveResult(scan, Activity.RESULT_OK,
				new Intent().putExtra("SCAN_RESULT", "12345"));
		assertNull(nextStarted());
		assertEquals("این بارکد قبض نیست", lastToast());

		shadowOf(activity).receiveResult(scan, Activity.RESULT_OK,
				new Intent().putExtra("SCAN_RESULT", "01234567123250000012540657"));
		BillActivity bill = startNext(BillActivity.class);
		assertEquals("۱۲۳۴۵۶۷۱۲۳۲۵", text(bill, R.id.text4_left));
		assertEquals("۱۲۵۴۰۶۵۷", text(bill, R.id.text5_left));
	}

	@Test
	public void missingScannerAppOpensTheDownloadScreen() {
		AppHelper.setPreference(RuntimeEnvironment.getApplication(), "scannerType", "1");
		BarcodeScannerActivity activity = start(BarcodeScannerActivity.class);
		// Makes startActivity fail for any intent that no activity resolves, as when the scanner
		// app is absent; the app then opens the download screen instead.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		click(activity, R.id.scan_button);
		ScannerDownloadActivity download = startNext(ScannerDownloadActivity.class);
		// Switched off again so that the store link, which has no handler either, can be recorded.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
		click(download, R.id.message_button);
		assertEquals("bazaar://details?id=com.google.zxing.client.android",
				nextStarted().getDataString());
	}

	@Test
	public void aboutScreenLinksToTheAuthorsApps() {
		BarcodeScannerActivity activity = start(BarcodeScannerActivity.class);
		click(activity, R.id.about_button);
		AboutActivity about = startNext(AboutActivity.class);
		click(about, R.id.message_button);
		assertEquals("bazaar://collection?slug=by_author&aid=1253",
				nextStarted().getDataString());
	}

	@Test
	public void persianTextIsShapedOnlyWhereThePlatformDoesNot() {
		// On the test's platform version the text comes back unchanged.
		assertEquals("برق", BarcodeScannerActivity.decodeText("برق"));
		int sdk = Build.VERSION.SDK_INT;
		// SDK_INT is forced below 4.0 by reflection and restored in finally, so later tests see
		// the real value.
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 10);
		try {
			// Shaped into presentation forms and put in display order.
			assertEquals("\uFED5\uFEAE\uFE91", BarcodeScannerActivity.decodeText("برق"));
		} finally {
			ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
		}
	}
}

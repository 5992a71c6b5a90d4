/*
 * Follows a scan through the built-in scanner from end to end: the launcher's request, a synthetic
 * camera frame decoded by CaptureActivity, the camera's release on pause, and the launcher turning
 * the returned text into the two ids.
 */
package meltefen.android.barcodescanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.ITFWriter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

import meltefen.android.camera.CaptureActivity;

public class CaptureActivityTest extends AppTestCase {
	// A 640x480 preview frame (NV21) showing the bill's Interleaved 2 of 5 barcode.
	private static byte[] frame(String digits) throws Exception {
		BitMatrix matrix = new ITFWriter().encode(digits, BarcodeFormat.ITF, 640, 480);
		// 640 × 480 × 3 / 2 = 460,800 bytes; only the first 307,200, the luminance plane, are
		// drawn, bars as 0 and gaps as 255, while the chroma half is left at zero.
		byte[] frame = new byte[640 * 480 * 3 / 2];
		for (int y = 0; y < 480; y++)
			for (int x = 0; x < 640; x++)
				frame[y * 640 + x] = (byte) (matrix.get(x, y) ? 0 : 255);
		return frame;
	}

	@Test
	public void builtInScannerReadsTheBillBarcode() throws Exception {
		BarcodeScannerActivity main = start(BarcodeScannerActivity.class);
		click(main, R.id.scan_button);
		ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
		// Request code 1 marks the built-in scanner, as onActivityResult expects.
		assertEquals(1, scan.requestCode);
		ActivityController<CaptureActivity> controller = Robolectric
				.buildActivity(CaptureActivity.class, scan.intent).setup();
		CaptureActivity capture = controller.get();
		SurfaceHolder holder = ((SurfaceView) capture.findViewById(R.id.preview)).getHolder();
		// surfaceCreated is called by hand on every callback the screen registered, standing in
		// for the platform creating the surface.
		for (SurfaceHolder.Callback callback : ((ShadowSurfaceView.FakeSurfaceHolder) holder)
				.getCallbacks())
			callback.surfaceCreated(holder);
		// The camera field is private, so it is read by reflection.
		Camera camera = ReflectionHelpers.getField(capture, "camera");
		assertTrue(shadowOf(camera).isPreviewing());

		// An all-black frame holds no barcode, so the decode fails quietly and the screen stays
		// open.
		shadowOf(camera).invokePreviewCallback(new byte[640 * 480 * 3 / 2]);
		assertEquals(false, capture.isFinishing());
		shadowOf(camera).invokePreviewCallback(frame("01234567123250000012540657"));
		assertTrue(capture.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
		// Pausing has to release the camera that onResume opened.
		controller.pause();
		assertTrue(shadowOf(camera).isReleased());

		// Once the two 13-digit halves of the returned text lose their leading zeros, they give
		// bill 123456712325 and payment 12540657.
		shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK,
				shadowOf(capture).getResultIntent());
		startNext(BillActivity.class);
		assertEquals("123456712325", BarcodeScannerActivity.lastScanResult.getBillId());
		assertEquals("12540657", BarcodeScannerActivity.lastScanResult.getPaymentId());
	}
}

/*
 * The camera opens in onResume and is released in onPause, while the preview surface comes and
 * goes through the SurfaceHolder callbacks. The preview therefore starts from whichever of the two
 * arrives second, with hasSurface recording the surface's side. Every preview frame reaches
 * onPreviewFrame, which tries an ITF decode of the whole frame. On the first success it stops
 * further frames and returns the text. The length of the text is left for BarcodeScannerActivity
 * to check.
 */
package meltefen.android.camera;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.oned.ITFReader;

import meltefen.android.barcodescanner.R;

/**
 * The built-in scanner: shows the camera's preview and decodes its frames until a bill's
 * Interleaved 2 of 5 barcode is read, then returns its text in the SCAN_RESULT extra.
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback,
		Camera.PreviewCallback {
	private Camera camera;
	private SurfaceHolder holder;
	/**
	 * True between surfaceCreated and surfaceDestroyed, so onResume knows it may start the preview
	 * right away.
	 */
	private boolean hasSurface = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.capture);
		holder = ((SurfaceView) findViewById(R.id.preview)).getHolder();
		holder.addCallback(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		camera = Camera.open();
		if (hasSurface)
			startPreview();
	}

	@Override
	protected void onPause() {
		if (camera != null) {
			// Removing the callback before stopping keeps late frames from reaching onPreviewFrame
			// once the camera is gone.
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
		super.onPause();
	}

	private void startPreview() {
		try {
			camera.setPreviewDisplay(holder);
			camera.setPreviewCallback(this);
			camera.startPreview();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder surfaceHolder) {
		hasSurface = true;
		if (camera != null)
			startPreview();
	}

	@Override
	public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
		hasSurface = false;
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera frameCamera) {
		try {
			// The source reads the first width × height bytes of the NV21 frame, its luminance
			// plane, covering the whole preview with no crop and no mirroring.
			Camera.Size size = frameCamera.getParameters().getPreviewSize();
			PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data,
					size.width, size.height, 0, 0, size.width, size.height, false);
			String text = new ITFReader().decode(
					new BinaryBitmap(new HybridBinarizer(source))).getText();
			// Stops further frames so that no second decode sets the result again while the screen
			// is finishing.
			frameCamera.setPreviewCallback(null);
			setResult(RESULT_OK, new Intent().putExtra("SCAN_RESULT", text));
			finish();
		} catch (Exception e) {
			// No barcode in this frame: wait for the next one.
		}
	}
}

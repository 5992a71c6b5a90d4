/*
 * Keeps the app-wide state in static fields and turns a scan into the bill the other screens show.
 * lastScanResult is what BillActivity displays. onCreate refills cardNumber and scannerType from
 * the launching intent and the stored preference. trialUnlimited cuts checkTrialExpired short. A
 * scan comes back through onActivityResult, which checks the text, splits it into the two ids and
 * starts BillActivity. checkSmsForBill does the same job for the operator's SMS reply, by way of
 * Alert2Activity.
 */
package meltefen.android.barcodescanner;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import meltefen.android.camera.ScanData;

/**
 * The launcher screen: scans a bill's barcode with the built-in or the external scanner and opens
 * manual entry, the operator's bill inquiry, the pro version and the about screen.
 */
public class BarcodeScannerActivity extends Activity implements View.OnClickListener {
	public static BarcodeScannerActivity instance;
	/**
	 * Written by onActivityResult after a valid scan; BillActivity displays the ids it holds.
	 */
	public static ScanData lastScanResult;
	// 0: the built-in CaptureActivity, 1: the external barcode scanner app.
	public static int scannerType = 0;
	// A card number handed in by the launching intent, used by the 733 and 712 codes.
	public static String cardNumber;
	// The operator's bill service; the text "s" asks it for the last period's bill.
	public static String defaultAddress = "30009";
	/**
	 * While true, checkTrialExpired answers false without reading or writing the stored start
	 * time; ProVersionAlertActivity.unlockProVersion sets it.
	 */
	public static boolean trialUnlimited = false;
	/**
	 * 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms, one week.
	 */
	static final long TRIAL_MILLIS = 7L * 24 * 60 * 60 * 1000;

	/**
	 * ManualActivity's hints pass through here; on Android 4.0 and later it is the identity.
	 */
	public static String decodeText(String text) {
		// Before Android 4.0 the platform neither shapes nor orders Persian text.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH)
			return ArabicShaper.reverseArabicRuns(ArabicShaper.shapeText(text, false));
		return text;
	}

	/**
	 * The first call stores the current time under trialStart, so the week counts from the first
	 * check; later calls compare against that stored value. Example: a start 8 days back gives
	 * 691,200,000 ms, more than TRIAL_MILLIS, so the result is true.
	 */
	public static boolean checkTrialExpired(Context context) {
		if (trialUnlimited)
			return false;
		String start = AppHelper.getPreference(context, "trialStart", "");
		if (start.length() == 0) {
			start = "" + System.currentTimeMillis();
			AppHelper.setPreference(context, "trialStart", start);
		}
		return System.currentTimeMillis() - Long.parseLong(start) > TRIAL_MILLIS;
	}

	// Opens the bill in the operator's newest reply to the inquiry, when it holds both ids.
	public void checkSmsForBill() {
		try {
			// Sorted newest first, so moveToFirst lands on the latest message from defaultAddress;
			// only its body column is fetched.
			Cursor cursor = getContentResolver().query(Uri.parse("content://sms/inbox"),
					new String[] { "body" }, "address = ?", new String[] { defaultAddress },
					"date DESC");
			String body = null;
			if (cursor != null) {
				if (cursor.moveToFirst())
					body = cursor.getString(0);
				cursor.close();
			}
			if (body == null)
				return;
			// Each pattern finds its label, skips any non-digits after it and captures the digit
			// run that follows; nothing opens unless both labels are present.
			Matcher bill = Pattern.compile("شناسه قبض\\D*(\\d+)").matcher(body);
			Matcher payment = Pattern.compile("شناسه پرداخت\\D*(\\d+)").matcher(body);
			if (bill.find() && payment.find()) {
				Alert2Activity.billId = bill.group(1);
				Alert2Activity.paymentId = payment.group(1);
				startActivity(new Intent(this, Alert2Activity.class));
			}
		} catch (Exception e) {
			// Any failure of the query or the parsing, such as a refused SMS permission, is only
			// printed, and the user sees nothing.
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		// Null when the launching intent carries no captureRequest extra.
		cardNumber = getIntent().getStringExtra("captureRequest");
		// Read again on every creation, so the choice the toggle saved outlives a restart even
		// when the static field was reset.
		scannerType = Integer.parseInt(AppHelper.getPreference(this, "scannerType", "0"));
		setContentView(R.layout.main);
		AppHelper.setLabel(this, R.id.scan_button, "اسکن قبض")
				.setOnClickListener(new ScanClickListener(this));
		Button typeButton = (Button) AppHelper.setLabel(this, R.id.scanner_type_button,
				scannerType == 0 ? "اسکنر داخلی برنامه" : "برنامه بارکدخوان");
		typeButton.setOnClickListener(new ScannerTypeToggleListener(this, typeButton));
		AppHelper.setLabel(this, R.id.manual_last_button, "ورود دستی و آخرین قبض")
				.setOnClickListener(new ManualLastClickListener(this));
		AppHelper.setLabel(this, R.id.inquery_button, "استعلام قبض تلفن همراه")
				.setOnClickListener(this);
		AppHelper.setLabel(this, R.id.pro_version_button, "نسخه کامل")
				.setOnClickListener(new ProVersionClickListener(this));
		AppHelper.setLabel(this, R.id.about_button, "درباره برنامه")
				.setOnClickListener(new AboutClickListener(this));
		new MacCheckThread(this).start();
		// Runtime grants exist only from Android 6.0; all five permissions are asked for at once,
		// camera first.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
			requestPermissions(new String[] { Manifest.permission.CAMERA,
					Manifest.permission.CALL_PHONE, Manifest.permission.SEND_SMS,
					Manifest.permission.READ_SMS,
					Manifest.permission.WRITE_EXTERNAL_STORAGE }, 0);
	}

	@Override
	public void onClick(View v) {
		// Only the inquiry button is wired to this activity as its listener.
		startActivity(new Intent(this, InqueryActivity.class));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 0: the external scanner app, 1: CaptureActivity; both return the SCAN_RESULT text.
		if (requestCode > 1 || resultCode != RESULT_OK || data == null)
			return;
		String text = data.getStringExtra("SCAN_RESULT");
		// Accepts exactly 26 ASCII digits; a missing extra or a text such as 12345 gets the
		// not-a-bill toast.
		if (text == null || !text.matches("\\d{26}")) {
			AppHelper.showToast(this, Toast.LENGTH_LONG, "این بارکد قبض نیست");
			return;
		}
		// The first 13 digits are the bill id and the last 13 the payment id.
		ScanData scanData = new ScanData();
		// Long.valueOf drops leading zeros: 01234567123250000012540657 splits into 0123456712325 →
		// 123456712325 and 0000012540657 → 12540657; 13 digits always fit in a long.
		scanData.setBillId(Long.valueOf(text.substring(0, 13)).toString());
		scanData.setPaymentId(Long.valueOf(text.substring(13)).toString());
		lastScanResult = scanData;
		startActivity(new Intent(this, BillActivity.class));
	}
}

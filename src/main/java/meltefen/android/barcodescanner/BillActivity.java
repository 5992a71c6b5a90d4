/*
 * Shows the details of the last scanned bill and lets the user pay it either by dialling a USSD
 * code or through a bank's web page. onCreate reads the bill id and payment id from
 * BarcodeScannerActivity.lastScanResult. It derives the bill type from the second-to-last digit of
 * the bill id and fills a table with the type label, icon, account prefix, rounded amount and both
 * raw ids. onClick either dials a USSD string built from the same ids or, when a network is
 * available, stores the bank name and ids in static WebActivity fields before starting that
 * activity. Data passes between activities through static fields, so lastScanResult must be set
 * before this activity is created.
 */
package meltefen.android.barcodescanner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class BillActivity extends Activity implements View.OnClickListener {
	/**
	 * When true, the next onCreate skips the trial-expiry check; onCreate resets it to false once
	 * the check is passed or skipped, so each true value suppresses only one check.
	 */
	public static boolean proAlertShown = false;
	/**
	 * These buttons are assigned in onCreate and compared by reference in onClick, so each field
	 * must hold the exact view that was given this activity as its click listener.
	 */
	Button ussd720Button, ussd724Button, ussd733Button, ussd712Button;
	Button parsianButton, melliButton, samanButton, pasargadButton, asanButton,
			mellatButton;
	Button tejaratButton, eghtesadButton, sinaButton;

	/**
	 * Inserts a comma before every group of three characters, counted from the right; it counts
	 * characters, not digits, so the caller passes in the string exactly as it will be displayed.
	 */
	public static String formatWithThousandsSeparators(String s) { // فراهم کردن
																	// کاما
		StringBuffer sb = new StringBuffer(s);
		// The number of commas is (length - 1) / 3, so length 3 gives 0, length 4 gives 1 and
		// length 7 gives 2; this stops a leading comma when the length is a multiple of three.
		int limit = (s.length() - 1) / 3;
		int length = s.length();
		// Insert positions move leftward from the end, so text not yet processed never shifts. For
		// "12345000" (length 8, limit 2), i=0 inserts at 5 giving "12345,000", then i=1 inserts at
		// 2 giving "12,345,000".
		for (int i = 0; i < limit; i++)
			sb.insert(length - (3 * (i + 1)), ',');
		return sb.toString();
	}

	/**
	 * Drops the last five characters and appends "000", so "1234500123" becomes "12345" + "000" =
	 * "12345000". Input shorter than five characters throws StringIndexOutOfBoundsException.
	 */
	public static String roundToThousands(String digits) { // ثبت سه رقم آخر
															// صفر
		return digits.substring(0, digits.length() - 5) + "000";
	}

	/**
	 * Maps the type digit from getBillTypeCode to a caption; any digit outside 1 to 6 keeps the
	 * default caption set just below. A malformed id throws from getBillTypeCode.
	 */
	private static String getBillTypeLabel(String billId) {
		int type = getBillTypeCode(billId);
		String text = BarcodeScannerActivity.decodeText("نامشخص");
		switch (type) {
		case 1:
			text = BarcodeScannerActivity.decodeText("آب و فاضلاب");
			break;// آب
		case 2:
			text = BarcodeScannerActivity.decodeText("برق");
			break;
		case 3:
			text = BarcodeScannerActivity.decodeText("گاز");
			break;
		case 4:
			text = BarcodeScannerActivity.decodeText("مخابرات");
			break;
		case 5:
			text = BarcodeScannerActivity.decodeText("ارتباطات سیار");
			break;
		case 6:
			text = BarcodeScannerActivity.decodeText("شهرداری");
			break;
		}
		return text;
	}

	/**
	 * Picks the drawable that matches the type digit; codes 4 and 5 keep the initial tel icon, and
	 * every other code returns 0.
	 */
	private static int getBillTypeIconResource(String billId) {
		int type = getBillTypeCode(billId);
		int iconId = R.drawable.tel;
		switch (type) {
		case 1:
			iconId = R.drawable.ab;
			break;// آب
		case 2:
			iconId = R.drawable.bargh;
			break;
		case 3:
			iconId = R.drawable.gaz;
			break;
		case 4:
			// The empty case 4 falls through to case 5's break, so both keep the tel icon.
			;
		case 5:
			break;
		case 6:
			iconId = R.drawable.shahr;
			break;
		// Covers 0 and 7 to 9, and the icon id becomes 0 instead of the tel default.
		default:
			iconId = 0;
		}
		return iconId;
	}

	/**
	 * The type is the second-to-last character of the bill id, e.g. "123456789012" gives '1',
	 * which is type 1. A non-digit there throws NumberFormatException, and a length under 2 throws
	 * StringIndexOutOfBoundsException.
	 */
	private static int getBillTypeCode(String billId) {
		return Integer.parseInt(""
				+ billId.charAt(billId.length() - 2));
	}

	private static String getAccountPrefix(String billId) {
		// validates the type digit; throws on a malformed bill id
		getBillTypeCode(billId);
		// Drops the last five characters of the bill id, e.g. "1234567890123" (13 characters)
		// gives "12345678", which is shown as the phone, mobile or file number.
		return billId.substring(0, billId.length() - 5);
	}

	/**
	 * Puts a dash before every fourth character, so "1234567812345678" becomes
	 * "1234-5678-1234-5678". An empty string returns "".
	 */
	private String formatWithDashes(String cardNumber) {
		String result = "";
		for (int i = 0; i < cardNumber.length(); i++) {
			// The i != 0 test keeps a dash from appearing before the first character.
			if (i % 4 == 0 && i != 0)
				result += "-";
			result += cardNumber.charAt(i);
		}
		return result;
	}

	public boolean isNetworkConnected() {
		boolean connected = false;
		ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = connManager.getActiveNetworkInfo();
		// A network that is still connecting also counts as connected, and a missing active
		// network (null) counts as not connected.
		if (ni != null && ni.isConnectedOrConnecting())
			connected = true;
		return connected;
	}

	/**
	 * Ids and bank name reach WebActivity through static fields, not intent extras, so they must
	 * be set before startActivity; onClick sets bankName before calling this method.
	 */
	void openWebView() {
		WebActivity.billId = BarcodeScannerActivity.lastScanResult.getBillId();
		WebActivity.paymentId = BarcodeScannerActivity.lastScanResult.getPaymentId();
		startActivity(new Intent(this, WebActivity.class));
	}

	@Override
	public void onClick(View v) {
		// The card suffix is "*" plus the stored card number, and it is appended only to the *733
		// and *712 strings; it stays empty when no card number is stored.
		String cardSuffix = "";
		if (BarcodeScannerActivity.cardNumber != null)
			cardSuffix = "*" + BarcodeScannerActivity.cardNumber; // عبارت مخصوص
																	// بعضی از
																	// بانک های
																	// USSD
		try {
			// USSD buttons are tested before the network check, so dialling works offline; only
			// the web-bank buttons below need a connection.
			if (v == ussd720Button) {
				// "#" is passed through Uri.encode, which gives "%23", because a raw '#' in a URI
				// starts a fragment. For bill id "123" and payment id "456" this builds
				// "*720*3*123*456%23".
				String ussdNumber = "*720*3*"
						+ BarcodeScannerActivity.lastScanResult.getBillId() + "*"
						+ BarcodeScannerActivity.lastScanResult.getPaymentId()
						+ Uri.encode("#");
				AppHelper.callNumber(ussdNumber, BillActivity.this);
			} else if (v == ussd724Button) {
				String ussdNumber = "*724*1*"
						+ BarcodeScannerActivity.lastScanResult.getBillId() + "*"
						+ BarcodeScannerActivity.lastScanResult.getPaymentId()
						+ Uri.encode("#");
				AppHelper.callNumber(ussdNumber, BillActivity.this);
			} else if (v == ussd733Button) {
				// Same layout with a different prefix plus the card suffix, e.g.
				// "*733*3*2*123*456*<card>%23" when a card number is stored.
				String ussdNumber = "*733*3*2*"
						+ BarcodeScannerActivity.lastScanResult.getBillId() + "*"
						+ BarcodeScannerActivity.lastScanResult.getPaymentId() + cardSuffix
						+ Uri.encode("#");
				AppHelper.callNumber(ussdNumber, BillActivity.this);
			} else if (v == ussd712Button) {
				String ussdNumber = "*712*1*2*"
						+ BarcodeScannerActivity.lastScanResult.getBillId() + "*"
						+ BarcodeScannerActivity.lastScanResult.getPaymentId() + cardSuffix
						+ Uri.encode("#");
				AppHelper.callNumber(ussdNumber, BillActivity.this);
			} else if (!isNetworkConnected()) {
				AppHelper.showToast(BillActivity.this, Toast.LENGTH_LONG,
						"دستگاه شما به اینترنت متصل نیست");
			} else if (v == melliButton) {
				WebActivity.bankName = "melli";
				openWebView();
			} else if (v == samanButton) {
				WebActivity.bankName = "saman";
				openWebView();
			} else if (v == pasargadButton) {
				WebActivity.bankName = "pasargad";
				openWebView();
			} else if (v == asanButton) {
				WebActivity.bankName = "asan";
				openWebView();
			} else if (v == mellatButton) {
				WebActivity.bankName = "mellat";
				openWebView();
			} else if (v == tejaratButton) {
				WebActivity.bankName = "tejarat";
				openWebView();
			} else if (v == eghtesadButton) {
				WebActivity.bankName = "eghtesad";
				openWebView();
			} else if (v == sinaButton) {
				WebActivity.bankName = "sina";
				openWebView();
			} else if (v == parsianButton) {
				WebActivity.bankName = "parsian";
				openWebView();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// finish() does not stop execution here; the code below still runs, and the outer
			// catch takes the resulting exception.
			if (BarcodeScannerActivity.lastScanResult == null)
				finish();
			// The expiry check runs only when proAlertShown is false; when the trial has expired,
			// this activity closes, the alert activity is started instead, and the return skips
			// all view setup.
			if (proAlertShown == false
					&& BarcodeScannerActivity.checkTrialExpired(this)) { // اخطار
				finish();
				try {
					Intent i = new Intent(this, ProVersionAlertActivity.class);
					startActivity(i);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return;
			}
			// The flag is cleared here so that the next creation checks the trial again.
			proAlertShown = false;
			setContentView(R.layout.table_layout_5);
			ussd720Button = (Button) findViewById(R.id.bank_button1);
			ussd724Button = (Button) findViewById(R.id.bank_button1_1);
			ussd733Button = (Button) findViewById(R.id.bank_button2);
			ussd712Button = (Button) findViewById(R.id.bank_button2_1);

			melliButton = (Button) findViewById(R.id.bank_button3);
			samanButton = (Button) findViewById(R.id.bank_button4);
			pasargadButton = (Button) findViewById(R.id.bank_button5);
			asanButton = (Button) findViewById(R.id.bank_button6);
			mellatButton = (Button) findViewById(R.id.bank_button7);
			tejaratButton = (Button) findViewById(R.id.bank_button8);
			eghtesadButton = (Button) findViewById(R.id.bank_button9);
			sinaButton = (Button) findViewById(R.id.bank_button10);
			parsianButton = (Button) findViewById(R.id.bank_button11);

			String billId = BarcodeScannerActivity.lastScanResult.getBillId();
			String paymentId = BarcodeScannerActivity.lastScanResult.getPaymentId();

			ImageView icon = (ImageView) findViewById(R.id.grid_item_image);
			icon.setImageResource(getBillTypeIconResource(billId));

			TextView view1_right = (TextView) findViewById(R.id.text1_right);
			Typeface type = Typeface.createFromAsset(getAssets(), "BZar.ttf");
			view1_right.setTypeface(type);
			view1_right.setTextSize(getResources().getInteger(R.integer.font_size));
			view1_right.setText(BarcodeScannerActivity.decodeText("شرکت صادر کننده"));

			TextView view1_left = (TextView) findViewById(R.id.text1_left);
			view1_left.setTypeface(type);
			view1_left.setTextSize(getResources().getInteger(R.integer.font_size));
			view1_left.setText(getBillTypeLabel(billId));

			TextView view2_right = (TextView) findViewById(R.id.text2_right);
			view2_right.setTypeface(type);
			view2_right.setTextSize(getResources().getInteger(R.integer.font_size));
			// Codes 4 and 5 get their own second-row captions; every other code, including 0 and 7
			// to 9, uses the shared file-number caption.
			int code = getBillTypeCode(billId);
			String caption = "";

			if (code == 4) // تلفن ثابت
				caption = BarcodeScannerActivity.decodeText("شماره تلفن");
			else if (code == 5) // موبایل
				caption = BarcodeScannerActivity.decodeText("شماره موبایل");
			else
				caption = BarcodeScannerActivity.decodeText("شماره پرونده");

			view2_right.setText(caption);

			TextView view2_left = (TextView) findViewById(R.id.text2_left);
			view2_left.setTypeface(type);
			view2_left.setTextSize(getResources().getInteger(R.integer.font_size));
			// getAccountPrefix throws on a malformed type digit, so a bad bill id ends setup here
			// through the outer catch.
			String prefix = getAccountPrefix(billId);
			view2_left.setText(ArabicShaper.toPersianDigits(prefix));

			TextView view3_right = (TextView) findViewById(R.id.text3_right);
			view3_right.setTypeface(type);
			view3_right.setTextSize(getResources().getInteger(R.integer.font_size));
			view3_right.setText(BarcodeScannerActivity.decodeText("مبلغ قابل پرداخت"));

			TextView view3_left = (TextView) findViewById(R.id.text3_left); // کاما را دستی وارد می کنیم
			view3_left.setTypeface(type);
			view3_left.setTextSize(getResources().getInteger(R.integer.font_size));
			// The amount is the payment id with its last five characters replaced by "000",
			// converted to Persian digits before the commas are added.
			String modifiedPrice = ArabicShaper.toPersianDigits(roundToThousands(paymentId));
			// Commas are added after the digit conversion, which is why
			// formatWithThousandsSeparators works on characters rather than parsing a number.
			view3_left.setText(formatWithThousandsSeparators(modifiedPrice));

			TextView view4_right = (TextView) findViewById(R.id.text4_right);
			view4_right.setTypeface(type);
			view4_right.setTextSize(getResources().getInteger(R.integer.font_size));
			view4_right.setText(BarcodeScannerActivity.decodeText("شناسه قبض"));

			TextView view4_left = (TextView) findViewById(R.id.text4_left);
			view4_left.setTypeface(type);
			view4_left.setTextSize(getResources().getInteger(R.integer.font_size));
			view4_left.setText(ArabicShaper.toPersianDigits(billId));

			TextView view5_right = (TextView) findViewById(R.id.text5_right);
			view5_right.setTypeface(type);
			view5_right.setTextSize(getResources().getInteger(R.integer.font_size));
			view5_right.setText(BarcodeScannerActivity.decodeText("شناسه پرداخت"));

			TextView view5_left = (TextView) findViewById(R.id.text5_left);
			view5_left.setTypeface(type);
			view5_left.setTextSize(getResources().getInteger(R.integer.font_size));
			view5_left.setText(ArabicShaper.toPersianDigits(paymentId));

			Button copyBillIdButton = (Button) findViewById(R.id.button01);
			Button copyPaymentIdButton = (Button) findViewById(R.id.button02);
			copyBillIdButton.setOnClickListener(new CopyBillIdListener(this,
					billId));
			copyPaymentIdButton.setOnClickListener(new CopyPaymentIdListener(
					this, paymentId));

			TextView ussdInfoText = (TextView) findViewById(R.id.text_info);
			TextView ussdInfoText2 = (TextView) findViewById(R.id.text_info2);
			TextView ussdInfoText3 = (TextView) findViewById(R.id.text_info3);
			ussdInfoText.setTypeface(type);
			ussdInfoText.setTextSize(getResources().getInteger(R.integer.font_size));
			ussdInfoText2.setTextSize(getResources().getInteger(R.integer.font_size));
			ussdInfoText3.setTypeface(type);
			ussdInfoText3.setTextSize(getResources().getInteger(R.integer.font_size));

			// With no stored card number, only the general hint is shown; otherwise the
			// card-number hint, the dashed card number and the follow-up note appear in three
			// rows.
			if (BarcodeScannerActivity.cardNumber == null)
				ussdInfoText
						.setText(ArabicShaper.toPersianDigits(BarcodeScannerActivity
								.decodeText("در صورتی که با روشهای پرداخت کددستوری و یا پرداخت اینترنتی  قبوض آشنایی دارید می توانید با انتخاب بانک مورد نظر قبض خود را پرداخت نمایید")));
			else {
				ussdInfoText
						.setText(ArabicShaper.toPersianDigits(BarcodeScannerActivity
								.decodeText("شما در آستانه پرداخت قبض با شماره کارت زیر می باشید")));
				// These two rows are made visible only on this path, so the dashed card number and
				// the follow-up note are hidden when no card number is stored.
				ussdInfoText2.setVisibility(View.VISIBLE);
				ussdInfoText3.setVisibility(View.VISIBLE);
				// The dashed card number keeps its original digits; unlike the other rows, it is
				// not passed through toPersianDigits and gets no custom typeface.
				ussdInfoText2.setText(formatWithDashes(BarcodeScannerActivity.cardNumber));
				ussdInfoText3
						.setText(ArabicShaper.toPersianDigits(BarcodeScannerActivity
								.decodeText("در صورتی که از روش کددستوری آسان پرداخت و  یا ملت جهت پرداخت استفاده نمایید نیازی به ورود مجدد شماره کارت نیست")));
			}

			// The first four bank rows show the USSD codes *720#, *724#, *733# and *712#, matching
			// the prefixes onClick dials for ussd720Button through ussd712Button; the bank rows
			// use a fixed text size of 20 instead of the font_size resource.
			TextView bankName1 = (TextView) findViewById(R.id.bank_name1);
			bankName1.setTypeface(type);
			bankName1.setTextSize(20);
			bankName1.setText(ArabicShaper.toPersianDigits(BarcodeScannerActivity
					.decodeText("پاسارگاد")));

			TextView ussdCode1 = (TextView) findViewById(R.id.ussd_code1);
			ussdCode1.setTextSize(20);
			ussdCode1.setText("*720#");

			TextView bankName1_1 = (TextView) findViewById(R.id.bank_name1_1);
			bankName1_1.setTypeface(type);
			bankName1_1.setTextSize(20);
			bankName1_1
					.setText(ArabicShaper.toPersianDigits(BarcodeScannerActivity
							.decodeText("سامان")));

			TextView ussdCode1_1 = (TextView) findViewById(R.id.ussd_code1_1);
			ussdCode1_1.setTextSize(20);
			ussdCode1_1.setText("*724#");

			TextView bankName2 = (TextView) findViewById(R.id.bank_name2);
			bankName2.setTypeface(type);
			bankName2.setTextSize(20);
			bankName2
					.setText(ArabicShaper.toPersianDigits(BarcodeScannerActivity
							.decodeText("آسان پرداخت")));

			TextView ussdCode2 = (TextView) findViewById(R.id.ussd_code2);
			ussdCode2.setTextSize(20);
			ussdCode2.setText("*733#");

			TextView bankName2_1 = (TextView) findViewById(R.id.bank_name2_1);
			bankName2_1.setTypeface(type);
			bankName2_1.setTextSize(20);
			bankName2_1.setText(ArabicShaper.toPersianDigits(BarcodeScannerActivity
					.decodeText("ملت")));

			TextView ussdCode2_1 = (TextView) findViewById(R.id.ussd_code2_1);
			ussdCode2_1.setTextSize(20);
			ussdCode2_1.setText("*712#");

			TextView bankName3 = (TextView) findViewById(R.id.bank_name3);
			bankName3.setTypeface(type);
			bankName3.setTextSize(20);
			bankName3.setText(ArabicShaper.toPersianDigits(BarcodeScannerActivity
					.decodeText("ملی")));

			// From row 3 onward, each code column shows the same internet label, because these
			// buttons open WebActivity instead of dialling.
			TextView ussdCode3 = (TextView) findViewById(R.id.ussd_code3);
			ussdCode3.setTextSize(20);
			ussdCode3.setTypeface(type);
			ussdCode3.setText(BarcodeScannerActivity.decodeText("اینترنتی"));

			TextView bankName4 = (TextView) findViewById(R.id.bank_name4);
			bankName4.setTypeface(type);
			bankName4.setTextSize(20);
			bankName4.setText(ArabicShaper.toPersianDigits(BarcodeScannerActivity
					.decodeText("سامان")));

			TextView ussdCode4 = (TextView) findViewById(R.id.ussd_code4);
			ussdCode4.setTextSize(20);
			ussdCode4.setTypeface(type);
			ussdCode4.setText(BarcodeScannerActivity.decodeText("اینترنتی"));

			TextView bankName5 = (TextView) findViewById(R.id.bank_name5);
			bankName5.setTypeface(type);
			bankName5.setTextSize(20);
			bankName5.setText(ArabicShaper.toPersianDigits(BarcodeScannerActivity
					.decodeText("پاسارگاد")));

			TextView ussdCode5 = (TextView) findViewById(R.id.ussd_code5);
			ussdCode5.setTextSize(20);
			ussdCode5.setTypeface(type);
			ussdCode5.setText(BarcodeScannerActivity.decodeText("اینترنتی"));

			TextView bankName6 = (TextView) findViewById(R.id.bank_name6);
			bankName6.setTypeface(type);
			bankName6.setTextSize(20);
			bankName6.setText(ArabicShaper.toPersianDigits(BarcodeScannerActivity
					.decodeText("آسان پرداخت")));

			TextView ussdCode6 = (TextView) findViewById(R.id.ussd_code6);
			ussdCode6.setTextSize(20);
			ussdCode6.setTypeface(type);
			ussdCode6.setText(BarcodeScannerActivity.decodeText("اینترنتی"));

			TextView bankName7 = (TextView) findViewById(R.id.bank_name7);
			bankName7.setTypeface(type);
			bankName7.setTextSize(20);
			bankName7
					.setText(ArabicShaper.toPersianDigits(BarcodeScannerActivity
							.decodeText("ملت")));

			TextView ussdCode7 = (TextView) findViewById(R.id.ussd_code7);
			ussdCode7.setTextSize(20);
			ussdCode7.setTypeface(type);
			ussdCode7.setText(BarcodeScannerActivity.decodeText("اینترنتی"));

			TextView bankName8 = (TextView) findViewById(R.id.bank_name8);
			bankName8.setTypeface(type);
			bankName8.setTextSize(20);
			bankName8.setText(ArabicShaper.toPersianDigits(BarcodeScannerActivity
					.decodeText("تجارت")));

			TextView ussdCode8 = (TextView) findViewById(R.id.ussd_code8);
			ussdCode8.setTextSize(20);
			ussdCode8.setTypeface(type);
			ussdCode8.setText(BarcodeScannerActivity.decodeText("اینترنتی"));

			TextView bankName9 = (TextView) findViewById(R.id.bank_name9);
			bankName9.setTypeface(type);
			bankName9.setTextSize(20);
			bankName9.setText(ArabicShaper.toPersianDigits(BarcodeScannerActivity
					.decodeText("اقتصاد نوین")));

			TextView ussdCode9 = (TextView) findViewById(R.id.ussd_code9);
			ussdCode9.setTextSize(20);
			ussdCode9.setTypeface(type);
			ussdCode9.setText(BarcodeScannerActivity.decodeText("اینترنتی"));

			TextView bankName10 = (TextView) findViewById(R.id.bank_name10);
			bankName10.setTypeface(type);
			bankName10.setTextSize(20);
			bankName10.setText(ArabicShaper.toPersianDigits(BarcodeScannerActivity
					.decodeText("سینا")));

			TextView ussdCode10 = (TextView) findViewById(R.id.ussd_code10);
			ussdCode10.setTextSize(20);
			ussdCode10.setTypeface(type);
			ussdCode10.setText(BarcodeScannerActivity.decodeText("اینترنتی"));

			TextView bankName11 = (TextView) findViewById(R.id.bank_name11);
			bankName11.setTypeface(type);
			bankName11.setTextSize(20);
			bankName11.setText(ArabicShaper.toPersianDigits(BarcodeScannerActivity
					.decodeText("پارسیان")));

			TextView ussdCode11 = (TextView) findViewById(R.id.ussd_code11);
			ussdCode11.setTextSize(20);
			ussdCode11.setTypeface(type);
			ussdCode11.setText(BarcodeScannerActivity.decodeText("اینترنتی"));

			// Listeners are attached last, inside the same try block, so an exception anywhere
			// above leaves every payment button without this handler.
			ussd720Button.setOnClickListener(this);
			ussd724Button.setOnClickListener(this);
			ussd733Button.setOnClickListener(this);
			ussd712Button.setOnClickListener(this);

			melliButton.setOnClickListener(this);
			samanButton.setOnClickListener(this);
			pasargadButton.setOnClickListener(this);
			asanButton.setOnClickListener(this);
			mellatButton.setOnClickListener(this);
			tejaratButton.setOnClickListener(this);
			eghtesadButton.setOnClickListener(this);
			sinaButton.setOnClickListener(this);
			parsianButton.setOnClickListener(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

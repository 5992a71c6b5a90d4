/*
 * Shows the bill-payment page of a chosen bank in a WebView. fillBillForm can inject JavaScript
 * into that page to fill in the bill and payment ids. The bank and the ids come from static fields
 * that callers set before starting the activity; they are also saved to the instance state and
 * read back from it. WebPageClient gets the activity; the back key first walks the WebView's
 * history.
 */
package meltefen.android.barcodescanner;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.webkit.WebView;
import android.widget.TextView;

public class WebActivity extends Activity {
	/**
	 * The static ids and bankName are shared by all instances and read by getBankUrl, fillBillForm
	 * and onSaveInstanceState.
	 */
	public static String paymentId;
	public static String billId;
	WebView webView;
	TextView mainMessage;
	TextView subMessage;
	public static String bankName;

	/**
	 * Maps a known bank name to its payment URL and returns an empty string for any other name. A
	 * null bankName throws a NullPointerException.
	 */
	String getBankUrl() {
		String bankUrl = "";
		if (bankName.equals("pasargad")) {
			bankUrl = "https://epayment.bankpasargad.com/billpayment.aspx";
		} else if (bankName.equals("melli")) {
			bankUrl = "https://epayment4.bmi.ir/BillPayment";
		} else if (bankName.equals("saman")) {
			bankUrl = "https://bill.samanepay.com/Public/BillPay.aspx";
		} else if (bankName.equals("asan")) {
			bankUrl = "https://www.persianswitch.com/billing/?billing";
		} else if (bankName.equals("mellat")) {
			bankUrl = "https://bill.bpm.bankmellat.ir/bpgwchannel/";
		} else if (bankName.equals("tejarat")) {
			bankUrl = "https://pg.tejaratbank.net/paymentGateway/billPayment";
		} else if (bankName.equals("eghtesad")) {
			bankUrl = "https://www.en-bank.com/Site.aspx?ParTree=111g";
		} else if (bankName.equals("sina")) {
			bankUrl = "https://sina24h.com/CustomerService/jsp/checkBill.jsp";
		} else if (bankName.equals("parsian")) {
			bankUrl = "https://bill.pec.ir/HomePage.aspx";
		}

		return bankUrl;
	}

	private static String jsString(String value) {
		String text = String.valueOf(value);
		StringBuilder builder = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if ((c >= '0' && c <= '9') || (c >= 'a' && c <= 'z')
					|| (c >= 'A' && c <= 'Z')) {
				builder.append(c);
			} else {
				builder.append(String.format("\\u%04x", (int) c));
			}
		}
		return builder.toString();
	}

	/**
	 * For the current bankName, sets the page's bill and payment fields by element id and then
	 * clicks that bank's submit control. Mellat and eghtesad only fill the fields. Each
	 * javascript: URL runs in the loaded page in order, so the values are set before the click.
	 * Tejarat checks the terms box before pressing pay.
	 */
	void fillBillForm() {
		String billId = jsString(WebActivity.billId);
		String paymentId = jsString(WebActivity.paymentId);
		if (bankName.equals("pasargad")) {
			webView.loadUrl("javascript:document.getElementById('ctl00_sDataPalce_billIdentification').value='"
					+ billId + "';");
			webView.loadUrl("javascript:document.getElementById('ctl00_sDataPalce_paymentIdentification').value='"
					+ paymentId + "';");
			webView.loadUrl("javascript:document.getElementById('ctl00_sDataPalce_checkData').click();");
		} else if (bankName.equals("melli")) {
			webView.loadUrl("javascript:document.getElementById('txtBillID').value='"
					+ billId + "';");
			webView.loadUrl("javascript:document.getElementById('txtBillPaymentID').value='"
					+ paymentId + "';");
			webView.loadUrl("javascript:document.getElementById('btnAddBill').click();");
		} else if (bankName.equals("saman")) {
			webView.loadUrl("javascript:document.getElementById('ctl00_ctl00_ContentPlaceHolder1_ContentPlaceHolder1_TextBox1').value='"
					+ billId + "';");
			webView.loadUrl("javascript:document.getElementById('ctl00_ctl00_ContentPlaceHolder1_ContentPlaceHolder1_TextBox2').value='"
					+ paymentId + "';");
			webView.loadUrl("javascript:document.getElementById('BillButton').click();");
		} else if (bankName.equals("asan")) {
			webView.loadUrl("javascript:document.getElementById('shenghabz').value='"
					+ billId + "';");
			webView.loadUrl("javascript:document.getElementById('shenpardakht').value='"
					+ paymentId + "';");
			webView.loadUrl("javascript:document.getElementById('submit').click();");
		} else if (bankName.equals("mellat")) {
			webView.loadUrl("javascript:document.getElementById('B_BinN').value='"
					+ billId + "';");
			webView.loadUrl("javascript:document.getElementById('B_PayN').value='"
					+ paymentId + "';");
		} else if (bankName.equals("tejarat")) {
			webView.loadUrl("javascript:document.getElementById('billNumber').value='"
					+ billId + "';");
			webView.loadUrl("javascript:document.getElementById('billPaymentId').value='"
					+ paymentId + "';");
			webView.loadUrl("javascript:document.getElementById('checkTerms').click();");
			webView.loadUrl("javascript:document.getElementById('payment').click();");
		} else if (bankName.equals("eghtesad")) {
			webView.loadUrl("javascript:document.getElementById('billId').value='"
					+ billId + "';");
			webView.loadUrl("javascript:document.getElementById('paymentId').value='"
					+ paymentId + "';");
		} else if (bankName.equals("sina")) {
			webView.loadUrl("javascript:document.getElementById('bill_id').value='"
					+ billId + "';");
			webView.loadUrl("javascript:document.getElementById('bill_pay').value='"
					+ paymentId + "';");
			webView.loadUrl("javascript:document.getElementById('SubmitCheckBill').click();");
		} else if (bankName.equals("parsian")) {
			webView.loadUrl("javascript:document.getElementById('ctl00_MainContentPlaceHolder_BillIdTextBox').value='"
					+ billId + "';");
			webView.loadUrl("javascript:document.getElementById('ctl00_MainContentPlaceHolder_PayIdTextBox').value='"
					+ paymentId + "';");
			webView.loadUrl("javascript:document.getElementById('ctl00_MainContentPlaceHolder_SendButton').click();");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// After the process was killed, the static fields are empty: take them from the saved state.
		if (savedInstanceState != null) {
			bankName = savedInstanceState.getString("bankName");
			billId = savedInstanceState.getString("billId");
			paymentId = savedInstanceState.getString("paymentId");
		}
		// requestFeature must come before setContentView, or the framework throws.
		this.getWindow().requestFeature(Window.FEATURE_PROGRESS);
		setContentView(R.layout.webview_2);
		webView = ((WebView) findViewById(R.id.wv2));

		mainMessage = ((TextView) findViewById(R.id.message1));
		mainMessage.setTypeface(Typeface.createFromAsset(getAssets(),
				"BZar.ttf"));
		mainMessage.setTextSize(30);

		subMessage = ((TextView) findViewById(R.id.message2));
		subMessage.setTypeface(Typeface.createFromAsset(getAssets(),
				"BZar.ttf"));
		subMessage.setTextSize(15);

		webView.getSettings().setJavaScriptEnabled(true);
		// Below KitKat, an initial scale of 1 together with the overview mode starts the page
		// zoomed out to fit the screen.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			webView.setInitialScale(1);
		}
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setUseWideViewPort(true);

		webView.setWebViewClient(new WebPageClient(this));

		// An unknown bank gives an empty URL here.
		webView.loadUrl(getBankUrl());
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// These keys are the ones onCreate reads back when it gets a saved state.
		outState.putString("bankName", bankName);
		outState.putString("billId", billId);
		outState.putString("paymentId", paymentId);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first steps back through the WebView history. With no history left, it falls
		// through to the default handling, which closes the activity.
		switch (event.getAction()) {
		case KeyEvent.ACTION_DOWN:
			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				if (webView.canGoBack()) {
					webView.goBack();
					return true;
				}
			}
			break;
		}

		return super.onKeyDown(keyCode, event);
	}
}

/*
 * Drives BillActivity from a bill put in place with setBill and checks everything a user can do
 * there. That covers the shown fields, copying the ids, and dialling the banks' USSD codes with
 * and without a card number. It also covers opening the payment pages in WebActivity with their
 * form filled, and the message shown when there is no network. All tests use the valid pair bill
 * 123456712325 and payment 12540657.
 */
package meltefen.android.barcodescanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

public class BillActivityTest extends AppTestCase {
	@Test
	public void showsTheBillInPersianDigits() {
		// This pair shows as an electricity bill with file number 1234567 and amount 125,000, with
		// every number in Persian digits.
		setBill("123456712325", "12540657");
		BillActivity bill = start(BillActivity.class);
		assertEquals("برق", text(bill, R.id.text1_left));
		assertEquals(R.drawable.bargh, shadowOf(((ImageView) bill.findViewById(R.id.grid_item_image))
				.getDrawable()).getCreatedFromResId());
		assertEquals("شماره پرونده", text(bill, R.id.text2_right));
		assertEquals("۱۲۳۴۵۶۷", text(bill, R.id.text2_left));
		assertEquals("۱۲۵,۰۰۰", text(bill, R.id.text3_left));
		assertEquals("۱۲۳۴۵۶۷۱۲۳۲۵", text(bill, R.id.text4_left));
		assertEquals("۱۲۵۴۰۶۵۷", text(bill, R.id.text5_left));

		// A different bill id changes both the bill type and the label of the second row.
		setBill("876543245650", "4840751");
		bill = start(BillActivity.class);
		assertEquals("ارتباطات سیار", text(bill, R.id.text1_left));
		assertEquals("شماره موبایل", text(bill, R.id.text2_right));
	}

	@Test
	public void copyButtonsPutTheIdsOnTheClipboard() {
		setBill("123456712325", "12540657");
		BillActivity bill = start(BillActivity.class);
		ClipboardManager clipboard = (ClipboardManager) bill
				.getSystemService(Context.CLIPBOARD_SERVICE);
		// Each copy button puts the plain ASCII id on the clipboard and toasts which id was
		// copied.
		click(bill, R.id.button01);
		assertEquals("123456712325", clipboard.getText().toString());
		assertEquals("شناسه قبض در حافظه کپی شد", lastToast());
		click(bill, R.id.button02);
		assertEquals("12540657", clipboard.getText().toString());
		assertEquals("شناسه پرداخت در حافظه کپی شد", lastToast());
	}

	/**
	 * The last click must have fired a direct call, and the decoded scheme-specific part of its
	 * URI is the code as dialled, '#' included.
	 */
	private static String dialled() {
		Intent call = nextStarted();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		return call.getData().getSchemeSpecificPart();
	}

	@Test
	public void ussdButtonsDialTheBanksCodes() {
		setBill("123456712325", "12540657");
		BillActivity bill = start(BillActivity.class);
		// Without a card number, every code carries just the two ids before the '#'.
		click(bill, R.id.bank_button1);
		assertEquals("*720*3*123456712325*12540657#", dialled());
		click(bill, R.id.bank_button1_1);
		assertEquals("*724*1*123456712325*12540657#", dialled());
		click(bill, R.id.bank_button2);
		assertEquals("*733*3*2*123456712325*12540657#", dialled());

		// The app started with a card number.
		Robolectric.buildActivity(BarcodeScannerActivity.class,
				new Intent().putExtra("captureRequest", "6037991234567890")).setup();
		bill = start(BillActivity.class);
		// The card number given to the launcher is shown in groups of four, and the 733 and 712
		// codes append it after the payment id.
		assertEquals("6037-9912-3456-7890", text(bill, R.id.text_info2));
		assertEquals(View.VISIBLE, bill.findViewById(R.id.text_info2).getVisibility());
		click(bill, R.id.bank_button2);
		assertEquals("*733*3*2*123456712325*12540657*6037991234567890#", dialled());
		click(bill, R.id.bank_button2_1);
		assertEquals("*712*1*2*123456712325*12540657*6037991234567890#", dialled());
	}

	@Test
	public void webButtonsOpenTheBanksPagesAndFillTheForm() {
		setBill("123456712325", "12540657");
		BillActivity bill = start(BillActivity.class);
		// Buttons and the pages they load line up by index.
		int[] buttons = { R.id.bank_button3, R.id.bank_button4, R.id.bank_button5,
				R.id.bank_button6, R.id.bank_button7, R.id.bank_button8, R.id.bank_button9,
				R.id.bank_button10, R.id.bank_button11 };
		String[] pages = { "https://epayment4.bmi.ir/BillPayment",
				"https://bill.samanepay.com/Public/BillPay.aspx",
				"https://epayment.bankpasargad.com/billpayment.aspx",
				"https://www.persianswitch.com/billing/?billing",
				"https://bill.bpm.bankmellat.ir/bpgwchannel/",
				"https://pg.tejaratbank.net/paymentGateway/billPayment",
				"https://www.en-bank.com/Site.aspx?ParTree=111g",
				"https://sina24h.com/CustomerService/jsp/checkBill.jsp",
				"https://bill.pec.ir/HomePage.aspx" };
		WebActivity web = null;
		// Each click starts one WebActivity; startNext checks that it is that screen and builds it
		// with the intent.
		for (int i = 0; i < buttons.length; i++) {
			click(bill, buttons[i]);
			web = startNext(WebActivity.class);
			assertEquals(pages[i], shadowOf(web.webView).getLastLoadedUrl());
		}

		// The page's load fills its form with the ids.
		click(bill, R.id.bank_button7);
		web = startNext(WebActivity.class);
		ShadowWebView page = shadowOf(web.webView);
		// When the fifth page finishes loading, the client runs a javascript: URL that writes the
		// payment id into the page's B_PayN field.
		page.getWebViewClient().onPageFinished(web.webView, pages[4]);
		assertEquals("javascript:document.getElementById('B_PayN').value='12540657';",
				page.getLastLoadedUrl());

		// A link followed in the page, then Back goes back to the bank's page.
		page.getWebViewClient().shouldOverrideUrlLoading(web.webView, "https://bank.example/pay");
		// The followed link loads in the same view instead of going to another app.
		assertEquals("https://bank.example/pay", page.getLastLoadedUrl());
		// The page that the form's submit loads is not filled and submitted again.
		page.getWebViewClient().onPageFinished(web.webView, "https://bank.example/pay");
		assertEquals("https://bank.example/pay", page.getLastLoadedUrl());
		// With history behind it, onKeyDown consumes Back and calls goBack once instead of closing
		// the screen.
		page.setCanGoBack(true);
		assertTrue(web.onKeyDown(KeyEvent.KEYCODE_BACK,
				new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals(1, page.getGoBackInvocations());

		// Recreated after its process was killed, the screen opens and fills the same page.
		Bundle state = new Bundle();
		// This screen has no intent of its own and opens the page from the static fields the last
		// click left; its saved state ends up in the bundle.
		Robolectric.buildActivity(WebActivity.class).setup().saveInstanceState(state);
		// Clearing the statics mimics a fresh process, so the next screen has only the bundle to
		// go on.
		WebActivity.bankName = WebActivity.billId = WebActivity.paymentId = null;
		web = Robolectric.buildActivity(WebActivity.class).setup(state).get();
		page = shadowOf(web.webView);
		// The bundle alone brings back the page and, after its load, the same form fill.
		assertEquals(pages[4], page.getLastLoadedUrl());
		page.getWebViewClient().onPageFinished(web.webView, pages[4]);
		assertEquals("javascript:document.getElementById('B_PayN').value='12540657';",
				page.getLastLoadedUrl());
	}

	@Test
	public void withoutANetworkTheWebButtonsGiveAMessage() {
		setBill("123456712325", "12540657");
		BillActivity bill = start(BillActivity.class);
		// With no active network the click starts nothing and only toasts that the device is
		// offline.
		shadowOf((ConnectivityManager) bill.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		click(bill, R.id.bank_button3);
		assertNull(nextStarted());
		assertEquals("دستگاه شما به اینترنت متصل نیست", lastToast());
	}
}

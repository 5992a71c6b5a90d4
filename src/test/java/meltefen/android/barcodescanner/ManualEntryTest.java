/*
 * Goes through manual entry the way a user would, from the launcher through the manual-and-last
 * screen. It checks which id pairs open the bill, the mod-11 check on its own, and reopening the
 * last bill after the trial has run out.
 */
package meltefen.android.barcodescanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ManualEntryTest extends AppTestCase {
	/**
	 * Each startNext asserts the screen that the click before it opened.
	 */
	private static ManualActivity openManualEntry() {
		BarcodeScannerActivity main = start(BarcodeScannerActivity.class);
		click(main, R.id.manual_last_button);
		ManualLastActivity manualLast = startNext(ManualLastActivity.class);
		click(manualLast, R.id.manual_button);
		return startNext(ManualActivity.class);
	}

	private static void submit(ManualActivity manual, String billId, String paymentId) {
		((EditText) manual.findViewById(R.id.bill_input)).setText(billId);
		((EditText) manual.findViewById(R.id.payment_input)).setText(paymentId);
		click(manual, R.id.submit_button);
	}

	@Test
	public void validIdsOpenTheBill() {
		ManualActivity manual = openManualEntry();
		submit(manual, "123456712325", "12540657");
		startNext(BillActivity.class);
		assertEquals("123456712325", BarcodeScannerActivity.lastScanResult.getBillId());
		assertEquals("12540657", BarcodeScannerActivity.lastScanResult.getPaymentId());

		// The same entry screen accepts a second pair and opens its bill with the new ids.
		submit(manual, "876543245650", "4840751");
		BillActivity bill = startNext(BillActivity.class);
		assertEquals("۸۷۶۵۴۳۲۴۵۶۵۰", text(bill, R.id.text4_left));
		assertEquals("۴۸۴۰۷۵۱", text(bill, R.id.text5_left));
	}

	@Test
	public void wrongOrEmptyIdsGiveAMessage() {
		ManualActivity manual = openManualEntry();
		// Only the payment id's last digit differs from the valid pair, 7 changed to 8, and that
		// is enough to reject it.
		submit(manual, "123456712325", "12540658");
		assertNull(nextStarted());
		assertEquals("شناسه قبض یا شناسه پرداخت معتبر نیست", lastToast());

		// An empty payment id opens nothing and leaves no stored bill.
		submit(manual, "123456712325", "");
		assertNull(nextStarted());
		assertNull(BarcodeScannerActivity.lastScanResult);
	}

	@Test
	public void checkDigitFollowsTheMod11Rule() {
		assertTrue(ManualActivity.isValidCheckDigit("123456712325"));
		assertFalse(ManualActivity.isValidCheckDigit("123456712326"));
		// Remainders 0 and 1 both give the check digit 0.
		assertTrue(ManualActivity.isValidCheckDigit("310"));
		// For 310: 1 × 2 + 3 × 3 = 11, remainder 0. For 60: 6 × 2 = 12, remainder 1. Both give
		// check digit 0, so 61 fails.
		assertTrue(ManualActivity.isValidCheckDigit("60"));
		assertFalse(ManualActivity.isValidCheckDigit("61"));
	}

	@Test
	public void lastBillReopensWithoutTheTrialCheck() {
		// A start time 8 days back is past the 7-day trial.
		AppHelper.setPreference(RuntimeEnvironment.getApplication(), "trialStart",
				"" + (System.currentTimeMillis() - 8L * 24 * 60 * 60 * 1000));
		ManualLastActivity manualLast = start(ManualLastActivity.class);
		click(manualLast, R.id.last_bill_button);
		// With no stored bill, the button opens nothing.
		assertNull(nextStarted());

		setBill("123456712325", "12540657");
		click(manualLast, R.id.last_bill_button);
		BillActivity bill = startNext(BillActivity.class);
		// The bill screen stays open even though the trial has expired.
		assertFalse(bill.isFinishing());
		assertEquals("۱۲۳۴۵۶۷۱۲۳۲۵", text(bill, R.id.text4_left));
	}
}

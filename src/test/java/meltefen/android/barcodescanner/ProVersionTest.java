/*
 * Tests the trial and pro-version gate, with a trial start moved eight days back by expireTrial.
 * An expired trial turns BillActivity into ProVersionAlertActivity. A failed purchase leaves the
 * trial expired. A paid purchase (switched on through InAppBillingHelper.setPaidForTest) unlocks
 * the app and leaves a marker directory on the sdcard, which unlocks it again at the next start.
 * The last test checks ByteEncoder's two alphabets.
 */
package meltefen.android.barcodescanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import meltefen.android.barcodescanner.codec.ByteEncoder;

public class ProVersionTest extends AppTestCase {
	/**
	 * Stores the start as a decimal string of milliseconds 8 days ago (8·24·60·60·1000 =
	 * 691,200,000 ms); the L keeps the product in long arithmetic.
	 */
	private static void expireTrial() {
		AppHelper.setPreference(RuntimeEnvironment.getApplication(), "trialStart",
				"" + (System.currentTimeMillis() - 8L * 24 * 60 * 60 * 1000));
	}

	@Test
	public void expiredTrialOpensTheProScreenInsteadOfTheBill() {
		setBill("123456712325", "12540657");
		BillActivity bill = start(BillActivity.class);
		assertFalse(bill.isFinishing());

		expireTrial();
		// A fresh activity reads the expired start and finishes at once, and startNext checks that
		// it opened the pro screen.
		bill = Robolectric.buildActivity(BillActivity.class).setup().get();
		assertTrue(bill.isFinishing());
		startNext(ProVersionAlertActivity.class);
	}

	@Test
	public void unpaidPurchaseKeepsTheTrialExpired() {
		expireTrial();
		ProVersionAlertActivity pro = start(ProVersionAlertActivity.class);
		click(pro, R.id.message_button);
		assertEquals("اشکال در پرداخت", lastToast());
		assertFalse(pro.isFinishing());
		assertTrue(BarcodeScannerActivity.checkTrialExpired(pro));
	}

	@Test
	public void purchaseUnlocksAndIsRememberedOnTheDevice() throws Exception {
		expireTrial();
		// mkdir returns false when /sdcard already exists, so madeSdcard makes the finally block
		// remove only a folder this test created.
		File sdcard = new File("/sdcard");
		boolean madeSdcard = sdcard.mkdir();
		File marker = new File(sdcard, "MDI6M");
		try {
			InAppBillingHelper.setPaidForTest(true);
			BarcodeScannerActivity main = start(BarcodeScannerActivity.class);
			click(main, R.id.pro_version_button);
			ProVersionAlertActivity pro = startNext(ProVersionAlertActivity.class);
			click(pro, R.id.message_button);
			assertEquals("نسخه کامل فعال شد", lastToast());
			assertTrue(pro.isFinishing());
			assertFalse(BarcodeScannerActivity.checkTrialExpired(pro));
			// The marker appears after the click returns, so this polls up to 50 × 100 ms = 5 s.
			for (int i = 0; i < 50 && !marker.isDirectory(); i++)
				Thread.sleep(100);
			assertTrue(marker.isDirectory());

			// At the next start the marker unlocks again; so does the store's inventory.
			BarcodeScannerActivity.trialUnlimited = false;
			start(BarcodeScannerActivity.class);
			for (int i = 0; i < 50 && !BarcodeScannerActivity.trialUnlimited; i++)
				Thread.sleep(100);
			assertTrue(BarcodeScannerActivity.trialUnlimited);
			// The stub's owned list still holds the purchase, and its inventory callback runs
			// synchronously, so the flag is set before start returns, with no polling.
			BarcodeScannerActivity.trialUnlimited = false;
			assertTrue(start(ProVersionAlertActivity.class).isFinishing());
			assertTrue(BarcodeScannerActivity.trialUnlimited);
		} finally {
			marker.delete();
			if (madeSdcard)
				sdcard.delete();
		}
	}

	@Test
	public void markerNameUsesTheFileSafeAlphabet() {
		byte[] data = { (byte) 0xfb, (byte) 0xff };
		// 0xfb 0xff splits into the 6-bit groups 62, 63 and 60 (padded), giving '+', '/', '8' and
		// one '='. The file-safe alphabet swaps 62 and 63 for '-' and '_'.
		assertEquals("+/8=", ByteEncoder.encode(data, false));
		assertEquals("-_8=", ByteEncoder.encode(data, true));
	}
}

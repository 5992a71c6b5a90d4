/*
 * Tests the SMS inquiry. Pressing the button sends "s" to 30009, and Robolectric's SmsManager
 * shadow records the message. Leaving ManualLastActivity reads the operator's reply from Inbox, a
 * provider registered under the "sms" authority. When that reply holds a bill id and a payment id,
 * Alert2Activity opens and leads to BillActivity with those ids.
 */
package meltefen.android.barcodescanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.telephony.SmsManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowSmsManager;

import java.util.Arrays;

public class SmsInquiryTest extends AppTestCase {
	/** The phone's SMS inbox, holding one message. */
	public static class Inbox extends ContentProvider {
		/**
		 * Static, because Robolectric creates the instance and the test sets these values
		 * afterwards; query reads them at call time.
		 */
		static String address;
		static String body;

		@Override
		public Cursor query(Uri uri, String[] projection, String selection,
				String[] selectionArgs, String sortOrder) {
			MatrixCursor cursor = new MatrixCursor(projection);
			if (selection.equals("address = ?") && selectionArgs[0].equals(address))
				cursor.addRow(new Object[] { body });
			return cursor;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] selectionArgs) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
			return 0;
		}
	}

	@Test
	public void inquirySendsTheTextToTheOperator() {
		BarcodeScannerActivity main = start(BarcodeScannerActivity.class);
		click(main, R.id.inquery_button);
		InqueryActivity inquery = startNext(InqueryActivity.class);
		click(inquery, R.id.message_button);
		ShadowSmsManager.TextMultipartParams sms = Shadows.shadowOf(
				SmsManager.getSmsManagerForSubscriptionId(SmsManager.getDefaultSmsSubscriptionId()))
				.getLastSentMultipartTextMessageParams();
		assertEquals("30009", sms.getDestinationAddress());
		// The short text goes out as a single multipart part.
		assertEquals(Arrays.asList("s"), sms.getParts());
		assertEquals("استعلام با موفقیت ارسال شد. منتظر پاسخ همراه اول بمانید", lastToast());
		assertTrue(inquery.isFinishing());
	}

	private static void leaveManualScreen(String address, String body) {
		// Registers the provider before the fields are set. This is harmless because nothing
		// queries it until the back button is pressed.
		Robolectric.buildContentProvider(Inbox.class).create("sms");
		Inbox.address = address;
		Inbox.body = body;
		start(BarcodeScannerActivity.class);
		ManualLastActivity manualLast = start(ManualLastActivity.class);
		click(manualLast, R.id.back_button);
		assertTrue(manualLast.isFinishing());
	}

	@Test
	public void operatorsReplyOpensTheBill() {
		leaveManualScreen("30009", "قبض همراه اول شناسه قبض: 876543245650 شناسه پرداخت: 4840751");
		Alert2Activity alert = startNext(Alert2Activity.class);
		click(alert, R.id.message_button);
		BillActivity bill = startNext(BillActivity.class);
		// Each ASCII digit of 876543245650 is shown as its Persian digit.
		assertEquals("۸۷۶۵۴۳۲۴۵۶۵۰", text(bill, R.id.text4_left));
		assertEquals("۴۸۴۰۷۵۱", text(bill, R.id.text5_left));
	}

	@Test
	public void noReplyOpensNothing() {
		// The first case has the right sender but no ids. The second has ids but another sender,
		// so the address filter returns an empty cursor.
		leaveManualScreen("30009", "مشترک گرامی، قبض شما پرداخت شده است");
		assertNull(nextStarted());
		leaveManualScreen("9891200000", "شناسه قبض: 876543245650 شناسه پرداخت: 4840751");
		assertNull(nextStarted());
	}
}

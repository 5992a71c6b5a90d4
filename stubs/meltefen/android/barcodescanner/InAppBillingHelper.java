/*
 * Calls each listener synchronously, before the method returns. Purchases go into one static list
 * shared by every instance. setPaidForTest empties that list, and queryInventory hands out a copy.
 */
package meltefen.android.barcodescanner;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the app store's in-app billing service, which is not rebuilt here. It answers as
 * the store does for a user who has not paid: a purchase fails and the inventory holds nothing.
 * Only a test's own call to setPaidForTest makes it answer paid; what is bought then is owned.
 */
public class InAppBillingHelper {
	private static boolean paid = false;
	private static final List<BillingPurchase> owned = new ArrayList<BillingPurchase>();

	public static class BillingResult {
		private final boolean success;
		private final String message;

		BillingResult(boolean success, String message) {
			this.success = success;
			this.message = message;
		}

		public boolean isSuccess() {
			return success;
		}

		public boolean isFailure() {
			return !success;
		}

		@Override
		public String toString() {
			return message;
		}
	}

	public static class BillingPurchase {
		private final String sku;

		BillingPurchase(String sku) {
			this.sku = sku;
		}

		public String getSku() {
			return sku;
		}
	}

	public interface SetupFinishedListener {
		void onSetupFinished(BillingResult result);
	}

	public interface PurchaseResultListener {
		void onPurchaseFinished(BillingResult result, BillingPurchase purchase);
	}

	public interface InventoryListener {
		void onQueryInventoryFinished(BillingResult result, List<BillingPurchase> inventory);
	}

	static void setPaidForTest(boolean paidForTest) {
		paid = paidForTest;
		owned.clear();
	}

	public void startSetup(SetupFinishedListener listener) {
		listener.onSetupFinished(new BillingResult(true, "Setup successful"));
	}

	public void queryInventory(InventoryListener listener) {
		listener.onQueryInventoryFinished(new BillingResult(true, "Inventory"),
				new ArrayList<BillingPurchase>(owned));
	}

	public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
			PurchaseResultListener listener, String payload) {
		if (!paid) {
			listener.onPurchaseFinished(new BillingResult(false, "Not paid"), null);
			return;
		}
		BillingPurchase purchase = new BillingPurchase(sku);
		owned.add(purchase);
		listener.onPurchaseFinished(new BillingResult(true, "Purchased"), purchase);
	}
}

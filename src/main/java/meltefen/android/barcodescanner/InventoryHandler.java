/*
 * Handles a billing inventory query by ignoring failed results. Otherwise it calls
 * unlockProVersion once for every purchase whose sku is "barcodescanner_pro", so duplicates unlock
 * repeatedly.
 */
package meltefen.android.barcodescanner;

import java.util.List;

class InventoryHandler implements InAppBillingHelper.InventoryListener{

	final ProVersionAlertActivity activity;
	
	InventoryHandler(ProVersionAlertActivity proVersionAlertActivity) {
		activity = proVersionAlertActivity;
	}

	@Override
	public void onQueryInventoryFinished(InAppBillingHelper.BillingResult result,
			List<InAppBillingHelper.BillingPurchase> inventory) {
		if (result.isFailure())
			return;
		for (InAppBillingHelper.BillingPurchase purchase : inventory)
			if (purchase.getSku().equals("barcodescanner_pro"))
				activity.unlockProVersion();
	}
}

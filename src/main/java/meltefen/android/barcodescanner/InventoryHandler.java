package meltefen.android.barcodescanner;

class InventoryHandler implements InAppBillingHelper.InventoryListener{

	final ProVersionAlertActivity activity;
	
	InventoryHandler(ProVersionAlertActivity proVersionAlertActivity) {
		activity = proVersionAlertActivity;
	}
}

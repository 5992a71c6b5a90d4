/*
 * Validates a manually typed bill id and payment id. On success it stores them as
 * BarcodeScannerActivity.lastScanResult and opens BillActivity; any other outcome shows the
 * invalid-id message.
 */
package meltefen.android.barcodescanner;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import meltefen.android.camera.ScanData;

class ManualSubmitListener implements View.OnClickListener {

	private final EditText billInput;
	private final EditText paymentInput;
	
	final ManualActivity activity;
	
	ManualSubmitListener( ManualActivity activity, final EditText billInput, final EditText paymentInput) {
		this.activity = activity;
		
		this.billInput = billInput;
		this.paymentInput = paymentInput;
	}

	@Override
	public void onClick(View v) {
		
		try{
		
			String billId;
			String paymentId;
			
			if( billInput.length()>0 && paymentInput.length()>0 ){
			
				// Round-tripping through Long drops leading zeros, so "00123" becomes "123".
				// Non-digit or overflowing input throws and is caught below.
				billId = (new Long( billInput.getText().toString() )).toString();
				paymentId = (new Long( paymentInput.getText().toString() )).toString();

				// Three checks must pass: the whole bill id, the payment id without its last
				// digit, and the two ids joined.
				if( ManualActivity.isValidCheckDigit(billId) && 
							ManualActivity.isValidCheckDigit( paymentId.substring(0, paymentId.length()-1)) &&
							ManualActivity.isValidCheckDigit( billId+paymentId) ){

					ScanData scanData = new ScanData(); 
					
					scanData.setBillId(billId);		
					scanData.setPaymentId(paymentId);
					
					BarcodeScannerActivity.lastScanResult = scanData;
					
					Intent intent = new Intent(activity, BillActivity.class);
					activity.startActivity(intent);
					
					// Returning here skips the invalid-id message below.
					return;
				}
			}
			
			activity.showInvalidIdMessage();
			
				
		} catch( Exception e ){
			activity.showInvalidIdMessage();
		}
	}

	

}

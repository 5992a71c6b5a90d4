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
		
			String firstPart;
			String secondPart;
			
			if( billInput.length()>0 && paymentInput.length()>0 ){
			
				firstPart = (new Long( billInput.getText().toString() )).toString();
				secondPart = (new Long( paymentInput.getText().toString() )).toString();

				if( ManualActivity.isValidCheckDigit(firstPart) && 
							ManualActivity.isValidCheckDigit( secondPart.substring(0, secondPart.length()-1)) &&
							ManualActivity.isValidCheckDigit( firstPart+secondPart) ){

					ScanData scanData = new ScanData(); 
					
					scanData.setBillId(firstPart);		
					scanData.setPaymentId(secondPart);
					
					BarcodeScannerActivity.lastScanResult = scanData;
					
					Intent intent = new Intent(activity, BillActivity.class);
					activity.startActivity(intent);
					
					return;
				}
			}
			
			activity.showInvalidIdMessage();
			
				
		} catch( Exception e ){
			activity.showInvalidIdMessage();
		}
	}

	

}

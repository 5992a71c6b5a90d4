/*
 * Drives WebActivity's two status views as pages start and finish, fills the bill form once after
 * the first finished load, and keeps every link inside the same WebView.
 */
package meltefen.android.barcodescanner;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebPageClient extends WebViewClient {
	final WebActivity activity;
	// The form is filled and submitted on the bank's first page only, not on the pages it loads.
	boolean formFilled;

	WebPageClient(WebActivity webActivity) {
		super();
		activity = webActivity;
	}

		@Override
	    public void onPageFinished(WebView view, String url){
			
			if (!formFilled) {
				// The flag is set before fillBillForm, so any later load, including one the form
				// triggers, skips filling.
				formFilled = true;
				activity.fillBillForm();
			}
			
			activity.mainMessage.setText(BarcodeScannerActivity.decodeText( "آماده پردازش" ));
			activity.subMessage.setText(activity.webView.getUrl());
	    }
		
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			
			activity.mainMessage.setText(BarcodeScannerActivity.decodeText( "در حال اتصال به درگاه بانک" ));
			activity.subMessage.setText(BarcodeScannerActivity.decodeText( "لطفا منتظر بمانید" ));
		}

	    @Override
	    public boolean shouldOverrideUrlLoading(WebView view, String url){
	    	System.out.println( "url:" + url );
	        // Loading the url here and returning true keeps navigation in this view.
	        view.loadUrl(url);
	        return true;
	    }
	    
	}

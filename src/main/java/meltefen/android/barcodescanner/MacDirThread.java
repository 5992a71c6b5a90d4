/*
 * Creates the /sdcard directory that MacCheckThread looks for, using the same five-character token
 * derived from the Wi-Fi MAC address. It reads BarcodeScannerActivity.instance, which must already
 * be set.
 */
package meltefen.android.barcodescanner;

import android.content.Context;
import android.net.wifi.WifiManager;

import java.io.File;

import meltefen.android.barcodescanner.codec.ByteEncoder;

class MacDirThread extends Thread {
	@Override
	public void run() {
		// Same default as in MacCheckThread, so both threads use the same name when the lookup
		// fails.
		String macAddress = "tbmyz";
		try {
			macAddress = ByteEncoder.encode(
					((WifiManager) BarcodeScannerActivity.instance.getSystemService(Context.WIFI_SERVICE))
							.getConnectionInfo().getMacAddress().getBytes(),
					true).substring(0, 5);
		} catch (Exception e) {

		}
		try {
			new File("/sdcard/" + macAddress).mkdir();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

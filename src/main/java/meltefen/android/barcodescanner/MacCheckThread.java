/*
 * On a background thread, derives a five-character token from the Wi-Fi MAC address with
 * ByteEncoder. It sets the static BarcodeScannerActivity.trialUnlimited flag when a directory of
 * that name exists under /sdcard. MacDirThread creates that directory with the same derivation.
 */
package meltefen.android.barcodescanner;

import android.content.Context;
import android.net.wifi.WifiManager;

import java.io.File;

import meltefen.android.barcodescanner.codec.ByteEncoder;

class MacCheckThread extends Thread {
	final BarcodeScannerActivity activity;

	MacCheckThread(BarcodeScannerActivity barcodeScannerActivity) {
		activity = barcodeScannerActivity;
	}

	@Override
	public void run() {
		// Kept when any step below throws, for example a missing MAC or an encoding shorter than
		// five characters.
		String macAddress = "tbmyz";
		try {
			macAddress = ByteEncoder.encode(((WifiManager) ((WifiManager) activity
					.getSystemService(Context.WIFI_SERVICE)))
					.getConnectionInfo().getMacAddress().getBytes(), true)
					.substring(0, 5);
		} catch (Exception e) {

		}
		try {
			// A directory named after the encoded MAC address marks this device.
			File directory = new File("/sdcard/" + macAddress);
			if (directory.isDirectory()) {
				BarcodeScannerActivity.trialUnlimited = true;
			}
			// Logs the token that was checked to standard output.
			System.out.println("macAddress=" + macAddress);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

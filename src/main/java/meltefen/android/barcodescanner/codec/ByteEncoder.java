/*
 * Wraps the platform Base64 encoder; NO_WRAP keeps the result on one line, and URL_SAFE uses '-'
 * and '_' in place of '+' and '/'.
 */
package meltefen.android.barcodescanner.codec;

import android.util.Base64;

public class ByteEncoder {
	// The Base64 text of the bytes; the URL- and file-safe alphabet lets it name a folder.
	public static String encode(byte[] data, boolean urlSafe) {
		return Base64.encodeToString(data, Base64.NO_WRAP
				| (urlSafe ? Base64.URL_SAFE : 0));
	}
}

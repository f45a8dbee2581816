package org.welbevia.riddle.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

/**
 * network helpers
 * 
 */
public class NetworkUtil {
	/**
	 * check if the active network is connected
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// No active network gives null; a network that exists but is not yet connected also counts
		// as unavailable.
		return info != null && info.isConnected();
	}

	/**
	 * get the body of url as utf-8 text, null on any failure
	 */
	public static String fetchText(String url) {
		try (InputStream is = new URL(url).openConnection().getInputStream()) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			int numread;
			while ((numread = is.read(buf)) > 0) {
				out.write(buf, 0, numread);
			}
			// Bytes are gathered first and decoded once, so a UTF-8 character split across two
			// 1024-byte reads stays whole.
			return out.toString("UTF-8");
		} catch (Exception e) {
			// A bad url, an I/O error and an unknown charset all end here as null.
			return null;
		}
	}
}

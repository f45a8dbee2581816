// Stand-in for the Youmi offer wall (an ad service): no offers, no points are earned here.
// showOffers shows a plain notice in place of the wall.
package net.youmi.android.appoffers;

import android.app.AlertDialog;
import android.content.Context;

public class YoumiOffersManager {
	static String appId;
	static String appKey;

	public static void init(Context context, String id, String key) {
		appId = id;
		appKey = key;
	}

	public static void showOffers(Context context, int type) {
		new AlertDialog.Builder(context).setTitle("Offer wall")
				.setMessage("Offer wall stand-in: no offers here, no points are earned.")
				.setPositiveButton(android.R.string.ok, null).show();
	}
}

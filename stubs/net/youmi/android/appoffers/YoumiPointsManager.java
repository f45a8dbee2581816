// Stand-in for the Youmi points account (an ad service): it answers unpaid. The balance is kept in
// its own preferences and is 0 unless a test's own call to awardPoints adds to it.
package net.youmi.android.appoffers;

import android.content.Context;
import android.content.SharedPreferences;

public class YoumiPointsManager {
	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("youmi_points", Context.MODE_PRIVATE);
	}

	public static int queryPoints(Context context) {
		return prefs(context).getInt("points", 0);
	}

	public static boolean spendPoints(Context context, int points) {
		int balance = queryPoints(context);
		if (balance < points) {
			return false;
		}
		prefs(context).edit().putInt("points", balance - points).commit();
		return true;
	}

	public static void awardPoints(Context context, int points) {
		prefs(context).edit().putInt("points", queryPoints(context) + points).commit();
	}

	public static String getCurrencyName(Context context) {
		return "积分";
	}
}

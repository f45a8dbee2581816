package org.welbevia.riddle.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

/**
 * check some files and data: the keyword list is uploaded on the first start
 * 
 */
public class StartupChecker {
	private static final String readyKey = "startup_ready";

	private static SharedPreferences prefs(Context context) {
		// This is the same file PointsGateTest reads run_times from.
		return context.getSharedPreferences("SETTING_Infos", Context.MODE_PRIVATE);
	}

	public static boolean isReady(Context context) {
		return prefs(context).getBoolean(readyKey, false);
	}

	/**
	 * upload the keyword list and remember it was done
	 */
	public static void prepare(Context context) {
		context.startActivity(new Intent(context, MscUtil.class));
		// The flag is committed at once, before MscUtil has run; later starts see isReady true and
		// skip prepare.
		prefs(context).edit().putBoolean(readyKey, true).commit();
	}
}

// Stand-in for Baidu usage statistics: it only logs, under the tag mobstat, which screen starts
// (a, on resume) or stops (b, on pause) being shown.
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

public class b {
	public static void a(Context context) {
		Log.i("mobstat", "start " + context.getClass().getName());
	}

	public static void b(Context context) {
		Log.i("mobstat", "stop " + context.getClass().getName());
	}
}

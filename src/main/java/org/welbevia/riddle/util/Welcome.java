package org.welbevia.riddle.util;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import org.welbevia.riddle.R;

/**
 * the welcome activity
 * 
 */
public class Welcome extends Activity {
	// called when the activity is created
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Main opens 2000 ms later, posted on this thread's looper.
		this.setContentView(R.layout.welcome);
		// delay to jump to Main
		new Handler().postDelayed(new WelcomeJumpTask(this), 2000);
	}
}

/*
 * Runs after the welcome screen's delay. It starts Main and finishes the welcome activity, so
 * pressing back does not return to it.
 */
package org.welbevia.riddle.util;

import android.content.Intent;

import org.welbevia.riddle.Main;

class WelcomeJumpTask implements Runnable {
	final Welcome welcome;

	WelcomeJumpTask(Welcome welcome) {
		this.welcome = welcome;
	}

	@Override
	public void run() {
		// jump to Main
		Intent mainIntent = new Intent(this.welcome, Main.class);
		this.welcome.startActivity(mainIntent);
		this.welcome.finish();
	}
}

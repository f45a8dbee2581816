/*
 * Closes the exit confirmation dialog by cancelling it, so the activity keeps running.
 */
package org.welbevia.riddle;

import android.content.DialogInterface;

class ExitCancelListener implements DialogInterface.OnClickListener {
	final Main main;

	ExitCancelListener(Main main) {
		this.main = main;
	}

	// cancel exit
	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
		dialog.cancel();
	}
}

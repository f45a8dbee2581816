/*
 * Closes the about dialog by cancelling it when its OK button is pressed.
 */
package org.welbevia.riddle;

import android.content.DialogInterface;

class AboutOkListener implements DialogInterface.OnClickListener {
	final Main main;

	AboutOkListener(Main main) {
		this.main = main;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}

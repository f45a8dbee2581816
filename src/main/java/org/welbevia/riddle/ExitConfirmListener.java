/*
 * Ends the Main activity it holds whenever the dialog it is attached to is clicked.
 */
package org.welbevia.riddle;

import android.content.DialogInterface;

class ExitConfirmListener implements DialogInterface.OnClickListener {
	final Main main;

	ExitConfirmListener(Main main) {
		this.main = main;
	}

	// confirm exit
	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
		this.main.finish();
	}
}

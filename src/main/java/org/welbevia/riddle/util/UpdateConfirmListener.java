/*
 * Accepts the update: closes the update prompt, then opens the progress dialog, which starts the
 * APK download on a new thread.
 */
package org.welbevia.riddle.util;

import android.content.DialogInterface;

class UpdateConfirmListener implements DialogInterface.OnClickListener {
	final UpdateChecker owner;

	UpdateConfirmListener(UpdateChecker updateChecker) {
		this.owner = updateChecker;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// start to download apk
		this.owner.showProgressDialog();
	}
}

/*
 * Postpones the update by only closing the update prompt, so no download starts.
 */
package org.welbevia.riddle.util;

import android.content.DialogInterface;

class UpdateLaterListener implements DialogInterface.OnClickListener {
	final UpdateChecker owner;

	UpdateLaterListener(UpdateChecker updateChecker) {
		this.owner = updateChecker;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}

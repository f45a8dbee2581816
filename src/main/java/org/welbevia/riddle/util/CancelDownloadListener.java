/*
 * Closes the download progress dialog and sets the cancelled flag, which stops UpdateDownloader's
 * read loop.
 */
package org.welbevia.riddle.util;

import android.content.DialogInterface;

class CancelDownloadListener implements DialogInterface.OnClickListener {
	final UpdateChecker owner;

	CancelDownloadListener(UpdateChecker updateChecker) {
		this.owner = updateChecker;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		this.owner.cancelled = true;
	}
}

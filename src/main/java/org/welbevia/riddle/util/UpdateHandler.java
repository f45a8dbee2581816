/*
 * Runs on the thread whose looper created it and turns message codes into UI actions: 0 from the
 * check task shows the update prompt, 1 from the downloader moves the progress bar, and 2 installs
 * the APK.
 */
package org.welbevia.riddle.util;

import android.os.Handler;
import android.os.Message;

// handler update message
class UpdateHandler extends Handler {
	final UpdateChecker owner;

	UpdateHandler(UpdateChecker updateChecker) {
		this.owner = updateChecker;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 0:
				this.owner.showUpdateDialog();
				break;
			case 1:
				this.owner.progressBar.setProgress(this.owner.downloadProgress);
				break;
			case 2:
				this.owner.installApk();
				break;
			default:
				break;
		}// end switch
	}
}

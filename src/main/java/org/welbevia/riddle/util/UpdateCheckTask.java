package org.welbevia.riddle.util;

class UpdateCheckTask implements Runnable {
	final UpdateChecker owner;

	UpdateCheckTask(UpdateChecker updateChecker) {
		this.owner = updateChecker;
	}

	@Override
	public void run() {
		// test network is available
		if (NetworkUtil.isNetworkAvailable(this.owner.context)) {
			// Runs off the UI thread, so the dialog is requested through the handler with message
			// 0.
			if (this.owner.isUpdateAvailable()) {
				// if a new version is available
				this.owner.handler.sendEmptyMessage(0);
			}
		}
	}
}

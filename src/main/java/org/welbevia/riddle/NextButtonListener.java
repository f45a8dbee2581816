package org.welbevia.riddle;

import android.view.View;

class NextButtonListener implements View.OnClickListener {
	final Main main;

	NextButtonListener(Main main) {
		this.main = main;
	}

	// method called when the next button was clicked
	@Override
	public void onClick(View v) {
		// A new riddle needs a free run or enough points; consumeRun charges points only after the
		// free runs are used up.
		if (this.main.pointsGate.isWithinFreeTimes() || this.main.pointsGate.hasEnoughPoints()) {
			// to show and get next riddle
			this.main.pointsGate.consumeRun();
			this.main.loadNextRiddle();
		} else {
			// show dialog to tell user to get points
			this.main.pointsGate.showPointsDialog();
		}
	}

}

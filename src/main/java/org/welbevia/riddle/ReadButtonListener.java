/*
 * Speaks the question or the answer, whichever Main's readingQuestion flag selects.
 */
package org.welbevia.riddle;

import android.view.View;

class ReadButtonListener implements View.OnClickListener {
	final Main main;

	ReadButtonListener(Main main) {
		this.main = main;
	}

	@Override
	public void onClick(View v) {
		this.main.speak();
	}
}

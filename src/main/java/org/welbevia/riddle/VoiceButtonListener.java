/*
 * Opens Main's speech recognizer dialog so the player can speak an answer.
 */
package org.welbevia.riddle;

import android.view.View;

class VoiceButtonListener implements View.OnClickListener {
	final Main main;

	VoiceButtonListener(Main main) {
		this.main = main;
	}

	@Override
	public void onClick(View v) {
		this.main.startVoiceInput();
	}
}

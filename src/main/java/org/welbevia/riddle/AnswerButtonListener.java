/*
 * Makes Main read the current riddle's answer aloud instead of its question.
 */
package org.welbevia.riddle;

import android.view.View;

class AnswerButtonListener implements View.OnClickListener {
	final Main main;

	AnswerButtonListener(Main main) {
		this.main = main;
	}

	@Override
	public void onClick(View v) {
		this.main.readingQuestion = false;
		// Cleared so speak() synthesizes the answer rather than replaying the question just
		// played.
		this.main.speechFinished = false;
		this.main.speak();
	}
}

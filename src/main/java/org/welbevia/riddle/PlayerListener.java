package org.welbevia.riddle;

import com.iflytek.speech.SpeechError;
import com.iflytek.speech.SynthesizerPlayerListener;

/**
 * the speech listener
 * 
 */
class PlayerListener implements SynthesizerPlayerListener {
	final Main main;

	PlayerListener(Main main) {
		this.main = main;
	}

	@Override
	public void onBufferPercent(int arg0, int arg1, int arg2) {
	}

	@Override
	public void onEnd(SpeechError error) {
		if (error == null) {
			// the speech has finished
			this.main.speechFinished = true;
		}
		this.main.readButton.setEnabled(true);
	}

	@Override
	public void onPlayBegin() {
	}

	@Override
	public void onPlayPaused() {
	}

	@Override
	public void onPlayPercent(int arg0, int arg1, int arg2) {
	}

	@Override
	public void onPlayResumed() {
	}

}

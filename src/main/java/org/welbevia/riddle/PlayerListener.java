/*
 * Receives speech synthesis callbacks for Main. Only the end of playback is handled: it records
 * whether the text finished and re-enables the read button that speak() disabled.
 */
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
	public void onBufferPercent(int percent, int beginPos, int endPos) {
	}

	@Override
	public void onEnd(SpeechError error) {
		// A null error means playback completed, so later presses replay the audio instead of
		// synthesizing again.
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
	public void onPlayPercent(int percent, int beginPos, int endPos) {
	}

	@Override
	public void onPlayResumed() {
	}

}

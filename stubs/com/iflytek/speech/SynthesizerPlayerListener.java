// Stand-in for the iFlytek speech SDK (a cloud service): the player's callbacks.
package com.iflytek.speech;

public interface SynthesizerPlayerListener {
	void onBufferPercent(int percent, int beginPos, int endPos);

	void onEnd(SpeechError error);

	void onPlayBegin();

	void onPlayPaused();

	void onPlayPercent(int percent, int beginPos, int endPos);

	void onPlayResumed();
}

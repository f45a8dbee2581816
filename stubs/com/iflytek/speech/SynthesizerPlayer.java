// Stand-in for the iFlytek speech SDK (a cloud text-to-speech service): it "speaks" by logging
// the text under the tag SynthesizerPlayer, then tells the listener onPlayBegin and onEnd(null)
// on the main thread.
package com.iflytek.speech;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class SynthesizerPlayer {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private String lastText;
	private SynthesizerPlayerListener lastListener;

	public static SynthesizerPlayer createSynthesizerPlayer(Context context, String params) {
		return new SynthesizerPlayer();
	}

	public void setSampleRate(SpeechConfig.RATE rate) {
	}

	public void setVoiceName(String name) {
	}

	public void setSpeed(int speed) {
	}

	public void setVolume(int volume) {
	}

	public void playText(String text, String params, SynthesizerPlayerListener listener) {
		this.lastText = text;
		this.lastListener = listener;
		Log.i("SynthesizerPlayer", text);
		this.handler.post(() -> {
			listener.onPlayBegin();
			listener.onEnd(null);
		});
	}

	public void replay() {
		playText(this.lastText, null, this.lastListener);
	}
}

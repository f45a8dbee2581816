// Stand-in for the iFlytek speech SDK (cloud speech recognition with the microphone): show() opens
// a dialog whose text field stands for the microphone; OK hands the typed text to onResults as
// one result, then onEnd(null).
package com.iflytek.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.EditText;

import com.iflytek.speech.RecognizerResult;
import com.iflytek.speech.SpeechConfig;

import java.util.ArrayList;

public class RecognizerDialog {
	private final Context context;
	private RecognizerDialogListener listener;

	public RecognizerDialog(Context context, String params) {
		this.context = context;
	}

	public void setListener(RecognizerDialogListener listener) {
		this.listener = listener;
	}

	public void setSampleRate(SpeechConfig.RATE rate) {
	}

	public void setEngine(String language, String params, String grammar) {
	}

	public void show() {
		EditText input = new EditText(this.context);
		new AlertDialog.Builder(this.context).setView(input)
				.setPositiveButton(android.R.string.ok, (dialog, which) -> {
					ArrayList<RecognizerResult> results = new ArrayList<RecognizerResult>();
					results.add(new RecognizerResult(input.getText().toString()));
					this.listener.onResults(results, true);
					this.listener.onEnd(null);
				}).show();
	}
}

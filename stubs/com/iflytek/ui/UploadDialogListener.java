// Stand-in for the iFlytek speech SDK (a cloud service): the upload's callbacks.
package com.iflytek.ui;

import com.iflytek.speech.SpeechError;

public interface UploadDialogListener {
	void onDataUploaded(String dataType, String result);

	void onEnd(SpeechError error);
}

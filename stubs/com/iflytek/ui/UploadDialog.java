// Stand-in for the iFlytek speech SDK (a cloud service that keeps the recognizer's keyword list):
// show() "uploads" the content and hands the data type and the count of keywords it got to
// onDataUploaded, then onEnd(null).
package com.iflytek.ui;

import android.content.Context;

import java.nio.charset.StandardCharsets;

public class UploadDialog {
	private UploadDialogListener listener;
	private String content = "";
	private String dataType = "";

	public UploadDialog(Context context, String params) {
	}

	public void setListener(UploadDialogListener listener) {
		this.listener = listener;
	}

	public void setContent(byte[] data, String params, String name) {
		this.content = new String(data, StandardCharsets.UTF_8).trim();
		this.dataType = params.substring(params.indexOf('=') + 1);
	}

	public void show() {
		int count = this.content.isEmpty() ? 0 : this.content.split("[,\\s]+").length;
		this.listener.onDataUploaded(this.dataType, this.dataType + ": " + count + " keywords");
		this.listener.onEnd(null);
	}
}

/*
 * A separate activity that, on creation, shows the main layout and uploads the keyword list from
 * resources through the speech service's upload dialog. The upload result is shown as a toast and
 * written to the log.
 */
package org.welbevia.riddle.util;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.iflytek.speech.SpeechError;
import com.iflytek.ui.UploadDialog;
import com.iflytek.ui.UploadDialogListener;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.welbevia.riddle.R;

public class MscUtil extends Activity implements UploadDialogListener {
	private UploadDialog uploadDialog = null;

	/**
	 * 更新词表，上传资源中的关键词列表
	 */
	public void uploadKeyList() {
		try {
			String keyListContent = getString(R.string.msc_key);
			Toast.makeText(this, keyListContent, Toast.LENGTH_LONG).show();
			// The list is sent as UTF-8 bytes tagged as a keylist. On an encoding or I/O failure
			// the trace is printed and the dialog is still shown.
			uploadDialog.setContent(keyListContent.getBytes("utf-8"),
					"dtt=keylist", "contact");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		uploadDialog.show();
	}

	/**
	 * Called when the activity is first created.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		// 初始化UploadDialog
		uploadDialog = new UploadDialog(this, "appid="+getString(R.string.msc_appid));
		
		// Set before uploadKeyList() shows the dialog, so that onDataUploaded receives the result.
		uploadDialog.setListener(this);
		uploadKeyList();
	}

	@Override
	public void onDataUploaded(String dataType, String result) {
		Toast.makeText(this, result, Toast.LENGTH_LONG).show();
		Log.e(".........", result);
	}

	@Override
	public void onEnd(SpeechError error) {
	}

}

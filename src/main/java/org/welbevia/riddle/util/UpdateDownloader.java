/*
 * Runs on a background thread to download the update APK named by UpdateChecker's parsed update
 * info into an updatedemo folder on external storage. It stores the target path in the owner's
 * apkPath. After each read it sends the owner's handler message 1 to move the progress bar, and
 * when the stream ends it sends message 2 so the handler installs the file. The loop also stops
 * once the owner's cancelled flag is set.
 */
package org.welbevia.riddle.util;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

// runnable to download update
class UpdateDownloader implements Runnable {
	final UpdateChecker owner;

	UpdateDownloader(UpdateChecker updateChecker) {
		this.owner = updateChecker;
	}

	// the thread run method
	@Override
	public void run() {
		HttpURLConnection conn = null;
		InputStream is = null;
		FileOutputStream fos = null;

		// url
		String path = this.owner.updateInfo.getUrl();
		try {
			conn = (HttpURLConnection) new URL(path).openConnection();
			conn.connect();
			// length of the content
			int len = conn.getContentLength();

			is = conn.getInputStream();
			// prepare the file to write
			File file = new File(Environment.getExternalStorageDirectory() + "/updatedemo/");
			if (!file.exists()) {
				file.mkdir();
			}
			// get extension from path
			String apkExtension = path.substring(path.lastIndexOf(".") + 1, path.length()).toLowerCase();
			// get name from path
			String apkName = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
			// For a URL ending in /app.apk, apkName is "app" and the extension "apk". The name is
			// the text between the last slash and the last dot.
			this.owner.apkPath = Environment.getExternalStorageDirectory() + "/updatedemo/" + apkName + "." + apkExtension;
			File apkFile = new File(this.owner.apkPath);
			fos = new FileOutputStream(apkFile);
			// count of readed bytes
			int count = 0;
			// buffer
			byte[] buf = new byte[1024];
			// read until finished or cancelled
			do {
				int numread = is.read(buf);
				count += numread;
				// 计算进度条的当前位置
				this.owner.downloadProgress = (int) (((float) count / len) * 100);
				// 更新进度条
				this.owner.handler.sendEmptyMessage(1);
				// At end of stream, install is signalled and the break skips the write.
				if (numread <= 0) {
					// 下载完成通知安装
					this.owner.handler.sendEmptyMessage(2);
					break;
				}
				fos.write(buf, 0, numread);
			} while (!this.owner.cancelled);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// release
			try {
				// Reached whether the download completed, was cancelled or failed, so any opened
				// stream is closed.
				if (fos != null) {
					fos.close();
				}
				if (is != null) {
					is.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}

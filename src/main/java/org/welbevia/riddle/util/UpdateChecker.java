package org.welbevia.riddle.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.google.gson.Gson;

import java.io.File;

import org.welbevia.riddle.R;

/**
 * check to update
 * 
 */
public class UpdateChecker {
	// components
	Context context;
	// update information
	Update updateInfo;
	// update dialog
	private Dialog updateDialog;
	private Dialog progressDialog;
	ProgressBar progressBar;
	// progress of download
	int downloadProgress;
	// apk save path
	String apkPath = "";
	// download thread
	private Thread downloadThread;
	/**
	 * Set by the cancel button on the UI thread and read by the download thread.
	 */
	boolean cancelled = false;// cancel download

	// the handler
	Handler handler = new UpdateHandler(this);

	// download runnable
	private Runnable downloadRunnable = new UpdateDownloader(this);

	/**
	 * The handler field is built here with the constructing thread's looper, so UpdateChecker must
	 * be created on the UI thread.
	 */
	public UpdateChecker(Context context) {
		this.context = context;
	}

	/**
	 * Blocks on a network fetch, so call it only off the UI thread. Any parse or compare exception
	 * counts as no update. updateInfo is kept for the downloader.
	 */
	final boolean isUpdateAvailable() {
		Log.e("...", "p start");
		String text = NetworkUtil.fetchText(this.context.getString(R.string.updateUrl));
		Log.e("...", "p" + text);

		if (text != null) {
			try {
				// parse the text to Json
				this.updateInfo = new Gson().fromJson(text, Update.class);
				// check version
				if (compareVersions(this.updateInfo.getVersionName(), this.getCurrentVersionName()) > 0) {
					return true;
				}
			} catch (Exception e) {
				Log.e("...", "" + e.getMessage());
			}
		}
		return false;
	}

	// compare dotted version names part by part, as numbers
	private static int compareVersions(String a, String b) {
		// Parts compare as numbers and missing parts count as 0: "1.10" > "1.9", and "1.0" equals
		// "1". A non-numeric part throws.
		String[] x = a.split("\\.");
		String[] y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int diff = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
			if (diff != 0) {
				return diff;
			}
		}
		return 0;
	}

	// download progress dialog
	final void showProgressDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
		builder.setTitle("Updateing...");
		// progress
		View v = LayoutInflater.from(this.context).inflate(R.layout.progress, null);
		this.progressBar = (ProgressBar) v.findViewById(R.id.progress);
		builder.setView(v);

		// cancel button
		builder.setNegativeButton("Cancel", new CancelDownloadListener(this));
		// 显示更新进度
		this.progressDialog = builder.create();
		this.progressDialog.show();
		// progressBar is set before the thread starts, so progress messages always find it.
		this.startDownload();
	}

	/**
	 * start to download update
	 */
	private void startDownload() {
		// just start the download thread
		this.downloadThread = new Thread(this.downloadRunnable);
		this.downloadThread.start();
	}

	/**
	 * install the apk while download complete
	 */
	final void installApk() {
		File apkfile = new File(this.apkPath);
		// Does nothing if the download left no file.
		if (!apkfile.exists()) {
			return;
		}
		// adjust install program
		Intent i = new Intent(Intent.ACTION_VIEW);
		// A file URI with the package MIME type makes the system installer open it.
		i.setDataAndType(Uri.parse("file://" + apkfile.toString()), "application/vnd.android.package-archive");
		this.context.startActivity(i);
	}

	/**
	 * 获取当前应用程序的版本号
	 */
	private String getCurrentVersionName() {
		String version;
		try {
			// get internal version
			version = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e1) {
			// error
			e1.printStackTrace();
			// Fallback when the package lookup fails.
			version = "88";
		}

		return version;
	}

	/**
	 * check update
	 */
	public void checkForUpdate() {
		// Returns at once; an update is reported later as handler message 0.
		new Thread(new UpdateCheckTask(this)).start();
	}

	/**
	 * show update window when update is available
	 */
	public void showUpdateDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
		builder.setTitle("更新");
		builder.setMessage(this.context.getString(R.string.updateMsg));
		// download now
		builder.setPositiveButton("下载", new UpdateConfirmListener(this));
		// download later
		builder.setNegativeButton("以后再说", new UpdateLaterListener(this));
		this.updateDialog = builder.create();
		this.updateDialog.show();
	}
}

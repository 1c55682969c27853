/*
 * Downloads an apk on a background thread and then offers it for installation. onStartCommand
 * builds the target file in the app's external downloads folder and starts the thread. download
 * copies the HTTP body into that file and posts each new percent to the notification through the
 * main-looper handler, so every notification call runs on the main thread. When the copy ends, the
 * notification is removed, the install screen opens only on success, and the service stops for
 * that start id.
 */
package com.iflytek.smartzone.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.iflytek.smartzone.util.ConfigUtil;
import com.iflytek.smartzone.util.DownloadNotificationUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the new version's apk (extras "apk_name", "url") into the app's download folder,
 * showing the progress in a notification, then opens it for installation.
 */
public class MyService extends Service {
	private static final String TAG = MyService.class.getSimpleName();
	/**
	 * The worker thread hands progress and the final result to the main thread through this
	 * handler.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private DownloadNotificationUtil notification;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, final int startId) {
		if (intent == null) {
			return START_NOT_STICKY;
		}
		// Each start makes a new helper, but all helpers use the same notification id, so the
		// newest progress replaces what was shown.
		notification = new DownloadNotificationUtil(this);
		final String apkName = intent.getStringExtra("apk_name");
		final String url = intent.getStringExtra("url");
		final File file = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
				apkName == null ? ConfigUtil.UPDATE_NAME : apkName);
		new Thread(new Runnable() {
			@Override
			public void run() {
				final boolean done = download(url, file);
				handler.post(new Runnable() {
					@Override
					public void run() {
						notification.cancleProgressNotify();
						if (done) {
							Intent install = new Intent(Intent.ACTION_VIEW);
							install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
							install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							startActivity(install);
						}
						// stopSelf(startId) stops the service only if no later start has arrived,
						// so a newer download keeps the service alive.
						stopSelf(startId);
					}
				});
			}
		}).start();
		return START_NOT_STICKY;
	}

	/** Copies the file at url into file, telling the notification its progress. */
	boolean download(String url, File file) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			int length = connection.getContentLength();
			// The download folder may not exist yet on first use.
			file.getParentFile().mkdirs();
			InputStream in = connection.getInputStream();
			OutputStream out = null;
			try {
				out = new FileOutputStream(file);
				byte[] buffer = new byte[8192];
				long read = 0;
				// Starting at -1 makes the first chunk always post, even when it is 0%.
				int shown = -1;
				for (int n; (n = in.read(buffer)) > 0; ) {
					out.write(buffer, 0, n);
					read += n;
					// read is a long, so read * 100 cannot overflow for large files. For example,
					// 4,096 of 8,192 bytes gives 50. When the length is unknown (-1), the percent
					// stays 0.
					final int percent = length > 0 ? (int) (read * 100 / length) : 0;
					if (percent != shown) {
						shown = percent;
						handler.post(new Runnable() {
							@Override
							public void run() {
								notification.showProgressNotify(file.getName(), percent);
							}
						});
					}
				}
			} finally {
				in.close();
				if (out != null) {
					out.close();
				}
			}
			return true;
		} catch (Exception e) {
			// Any failure, including a bad or null url, is logged and returns false, so no install
			// screen opens.
			Log.e(TAG, "下载失败 " + url, e);
			return false;
		}
	}
}

/*
 * Shows and removes one ongoing progress notification, always under the same id, so each update
 * replaces the previous one and a cancel removes it. On API 26 and later, the constructor first
 * registers a low-importance channel, and the builder then posts to that channel.
 */
package com.iflytek.smartzone.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.iflytek.smartzonefx.R;

/**
 * The notification that shows the progress of the update download.
 */
public class DownloadNotificationUtil {
	/**
	 * The id is static, so any instance can cancel what another instance posted.
	 */
	static final int NOTIFY_ID = 0x2001;
	private static final String CHANNEL = "download";
	private final Context context;
	private final NotificationManager manager;

	public DownloadNotificationUtil(Context context) {
		this.context = context;
		manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		if (Build.VERSION.SDK_INT >= 26) {
			manager.createNotificationChannel(new NotificationChannel(CHANNEL,
					context.getString(R.string.update_title), NotificationManager.IMPORTANCE_LOW));
		}
	}

	/** Shows "title" with the download at percent. */
	public void showProgressNotify(String title, int percent) {
		// The maximum is 100, so percent is the filled share. Ongoing keeps the user from swiping
		// the notification away while the download runs.
		Notification.Builder builder = Build.VERSION.SDK_INT >= 26
				? new Notification.Builder(context, CHANNEL) : new Notification.Builder(context);
		builder.setSmallIcon(R.mipmap.app_icon).setContentTitle(title)
				.setContentText(percent + "%").setProgress(100, percent, false).setOngoing(true);
		manager.notify(NOTIFY_ID, builder.build());
	}

	public void cancleProgressNotify() {
		manager.cancel(NOTIFY_ID);
	}
}

package com.iflytek.smartzone.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.iflytek.smartzone.HostCase;
import com.iflytek.smartzone.domain.VersionVo;
import com.iflytek.smartzone.service.MyService;
import com.iflytek.smartzonefx.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;

public class UpdateActivityTest extends HostCase {

	@Test
	public void theUpdateScreenDownloadsTheNewVersionWithANotification() throws Exception {
		Files.write(new File(served, "SZ-1.1.apk").toPath(), new byte[20000]);
		VersionVo vo = new Gson().fromJson("{\"versionCode\":\"2\",\"versionName\":\"1.1\",\"versionContent\":\"更快;更稳\","
				+ "\"apkName\":\"SZ-1.1.apk\",\"downloadUrl\":\"" + server.url() + "/SZ-1.1.apk\"}", VersionVo.class);
		UpdateActivity update = Robolectric.buildActivity(UpdateActivity.class,
				new Intent(app(), UpdateActivity.class).putExtra("VersionVo", vo)).setup().get();
		assertEquals("智慧社区1.1", ((TextView) update.findViewById(R.id.tv_version_name)).getText().toString());
		LinearLayout notes = (LinearLayout) update.findViewById(R.id.ll_update_content);
		assertEquals("更稳", ((TextView) notes.getChildAt(1)).getText().toString());
		assertEquals(View.GONE, update.findViewById(R.id.tv_latest_version).getVisibility());

		update.findViewById(R.id.btn_update).performClick();
		Intent download = shadowOf(app()).getNextStartedService();
		assertEquals(MyService.class.getName(), download.getComponent().getClassName());
		Robolectric.buildService(MyService.class, download).create().startCommand(0, 1);
		final Intent[] install = new Intent[1];
		await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				install[0] = nextStarted();
				return install[0] != null;
			}
		});
		assertEquals("application/vnd.android.package-archive", install[0].getType());
		File apk = new File(install[0].getData().getPath());
		assertEquals(new File(app().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "SZ-1.1.apk"), apk);
		assertEquals(20000, apk.length());
		NotificationManager notifications = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
		assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());

		update = Robolectric.buildActivity(UpdateActivity.class).setup().get();
		assertEquals(View.VISIBLE, update.findViewById(R.id.tv_latest_version).getVisibility());
		update.findViewById(R.id.ll_back).performClick();
		assertTrue(update.isFinishing());
	}
}

/*
 * Tests the version check started from the settings screen, and the update download. openSettings
 * queues the current version, opens the home screen, and keeps the fields of the version request
 * the home sends on start. It then goes Mine → Settings. check() queues a reply, taps the update
 * row, and asserts the request fields match the home's before it builds UpdateActivity from the
 * started intent. The download test serves an apk file, taps update, and runs MyService by hand.
 * It then waits for the install intent.
 */
package com.iflytek.smartzone.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.smartzone.HostCase;
import com.iflytek.smartzone.service.MyService;
import com.iflytek.smartzonefx.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.Callable;

public class UpdateActivityTest extends HostCase {
	/**
	 * Request code of the version check, sent both when the home starts and from the settings
	 * screen.
	 */
	static final String VERSION = "94f3c82d303847078b82e4f2c5569e0c";
	/**
	 * versionCode 1 is the installed version in these tests, so this reply is never newer.
	 */
	private static final String CURRENT = "{\"versionCode\":\"1\",\"versionName\":\"1.0\",\"versionContent\":\"首版\"}";
	private SettingActivity settings;
	/**
	 * Fields of the home's own version request, which each later check must repeat exactly.
	 */
	private Map<String, String> homeAsked;

	/** The settings, from the launcher's home (which asked for the version at its start): 我的 → 设置. */
	private void openSettings() throws Exception {
		server.put(VERSION, CURRENT);
		HomeActivity home = HomeActivityTest.home();
		homeAsked = sent(VERSION).fields;
		tap(home.findViewById(R.id.home_menu_mine));
		idle();
		tap(home.getFragmentManager().findFragmentByTag("mine").getView().findViewById(R.id.setting_layout));
		settings = Robolectric.buildActivity(SettingActivity.class, nextStarted()).setup().get();
	}

	/** 检查更新 on the settings: the request is the home's own, the update screen opens with the reply. */
	private UpdateActivity check(String reply) throws Exception {
		server.put(VERSION, reply);
		tap(settings.findViewById(R.id.setting_update_layout));
		assertEquals(homeAsked, sent(VERSION).fields);
		return Robolectric.buildActivity(UpdateActivity.class, started()).setup().get();
	}

	@Test
	public void aVersionNotNewerIsTheLatestAndARefusedCheckShowsItsError() throws Exception {
		openSettings();
		// A null reply gives the "no data for" toast with the code, and no screen opens.
		server.put(VERSION, null);
		tap(settings.findViewById(R.id.setting_update_layout));
		sent(VERSION);
		assertEquals("no data for " + VERSION, ShadowToast.getTextOfLatestToast());
		assertNull(nextStarted());

		// The same versionCode shows the latest-version label and hides the update button.
		UpdateActivity update = check(CURRENT);
		assertTrue(update.findViewById(R.id.tv_latest_version).isShown());
		assertFalse(update.findViewById(R.id.btn_update).isShown());
		tap(update.findViewById(R.id.ll_back));
		assertTrue(update.isFinishing());
	}

	@Test
	public void aNewerVersionShowsItsNotesAndIsDownloaded() throws Exception {
		openSettings();
		// 20000 zero bytes are served as the apk, so the downloaded length can be compared.
		Files.write(new File(served, "SZ-1.1.apk").toPath(), new byte[20000]);
		UpdateActivity update = check("{\"versionCode\":\"2\",\"versionName\":\"1.1\",\"versionContent\":\"更快;更稳\","
				+ "\"apkName\":\"SZ-1.1.apk\",\"downloadUrl\":\"" + server.url() + "/SZ-1.1.apk\"}");
		// The name shows as 智慧社区 plus versionName. versionContent is split on ';' into lines, so
		// child 1 is "更稳".
		assertEquals("智慧社区1.1", ((TextView) update.findViewById(R.id.tv_version_name)).getText().toString());
		LinearLayout notes = (LinearLayout) update.findViewById(R.id.ll_update_content);
		assertEquals("更稳", ((TextView) notes.getChildAt(1)).getText().toString());
		assertFalse(update.findViewById(R.id.tv_latest_version).isShown());

		tap(update.findViewById(R.id.btn_update));
		// The update button starts MyService instead of an activity. The test then creates the
		// service and delivers the start command itself.
		Intent download = shadowOf(app()).getNextStartedService();
		assertEquals(MyService.class.getName(), download.getComponent().getClassName());
		Robolectric.buildService(MyService.class, download).create().startCommand(0, 1);
		final Intent[] install = new Intent[1];
		// The install intent only appears once the download has finished, so the test waits for
		// it.
		await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				install[0] = nextStarted();
				return install[0] != null;
			}
		});
		assertEquals("application/vnd.android.package-archive", install[0].getType());
		File apk = new File(install[0].getData().getPath());
		// The apk is saved in the app's external Downloads folder at its full length.
		assertEquals(new File(app().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "SZ-1.1.apk"), apk);
		assertEquals(20000, apk.length());
		NotificationManager notifications = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
		// No notification is left behind once the install has started.
		assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
	}
}

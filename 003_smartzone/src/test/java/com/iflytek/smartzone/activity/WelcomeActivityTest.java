/*
 * Tests WelcomeActivity startup under Robolectric in three states: a first run, a later run with
 * the guide flag cleared, and a stored database version of 6. Each test builds and sets up the
 * activity, then checks stored settings, which activity starts next, plugin installs or receiver
 * cleanup.
 */
package com.iflytek.smartzone.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.iflytek.smartzone.HostCase;
import com.iflytek.smartzone.dao.AppsDao;
import com.plugin.core.PluginLoader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.concurrent.Callable;

public class WelcomeActivityTest extends HostCase {

	@Test
	public void firstStartSetsUpTheAppAndOpensTheGuide() throws Exception {
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		// Advancing the main looper two seconds runs work scheduled during setup before anything
		// is asserted.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

		assertEquals(7, app().getInt("database_version", 0));
		assertEquals(1, app().getInt("app_version", 0));
		assertEquals("340111029001", app().getString("community_code"));
		assertEquals("社保查询", new AppsDao(app()).getAppInfoByAppID("7001").getAppName());
		Intent next = nextStarted(welcome);
		assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(welcome.isFinishing());
		// The three plugin installs are checked through a polled condition, not asserted directly.
		await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return PluginLoader.isInstalled("com.iflytek.socialdy", "0.5.0.1006_1")
						&& PluginLoader.isInstalled("com.iflytek.neighborhoodcircle", "0.5.0.1006_1")
						&& PluginLoader.isInstalled("com.iflytek.socialsecurityquery", "1.0_1");
			}
		});
	}

	@Test
	public void laterStartsGoHome() {
		// With isFirstRun false in the "guide" preferences, this start is a later one, so Home is
		// expected instead of Guide.
		app().getSharedPreferences("guide", 0).edit().putBoolean("isFirstRun", false).commit();
		ActivityController<WelcomeActivity> controller = Robolectric.buildActivity(WelcomeActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(HomeActivity.class.getName(), nextStarted(controller.get()).getComponent().getClassName());
		controller.destroy();
		// After destroy, no receiver may remain registered for the plugin-changed action.
		assertEquals(0, shadowOf(app()).getReceiversForIntent(new Intent("com.plugin.core.action_plugin_changed")).size());
	}

	@Test
	public void aNewDatabaseVersionLogsTheUserOut() {
		// A stored version of 6 is below the 7 seen after the first run, so this setup clears
		// userId.
		app().setInt("database_version", 6);
		app().setString("userId", "u1");
		Robolectric.buildActivity(WelcomeActivity.class).setup();
		assertEquals("", app().getString("userId"));

		// The second setup finds the version already raised, so userId is kept and the logout
		// happens only once.
		app().setString("userId", "u1");
		Robolectric.buildActivity(WelcomeActivity.class).setup();
		assertEquals("u1", app().getString("userId"));
	}
}

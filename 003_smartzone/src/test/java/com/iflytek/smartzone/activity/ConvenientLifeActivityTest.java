/*
 * Follows the home page's 1002 entry into the convenient life screen and checks its four
 * categories, its launches and how it hands a choice back to home. After one launch the screen
 * ignores further taps until it pauses and resumes, so the test cycles the controller between
 * taps. Entry 4002 finishes the screen with RESULT_OK. Home then sets HomeActivity.index to 1 and,
 * on resume, shows the recommend tab and resets the index to -1. A second test checks that a
 * destroyed screen no longer listens for plug-in changes.
 */
package com.iflytek.smartzone.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.iflytek.mobileXCorebusiness.browserFramework.base.BaseWebView;
import com.iflytek.smartzone.HostCase;
import com.iflytek.smartzonefx.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class ConvenientLifeActivityTest extends HostCase {

	@Test
	public void entriesOpenAndFoodGoesToTheRecommendTab() throws Exception {
		ActivityController<HomeActivity> home = HomeActivityTest.homeController();
		page(home.get().getFragmentManager().findFragmentByTag("home").getView(), R.id.home_web_view)
				.exec("HomeComponents", "appClick", "", "[\"1002\"]");
		Intent toLife = nextStarted();
		assertEquals(ConvenientLifeActivity.class.getName(), toLife.getComponent().getClassName());

		ActivityController<ConvenientLifeActivity> controller = Robolectric.buildActivity(ConvenientLifeActivity.class, toLife).setup();
		ConvenientLifeActivity life = controller.get();
		BaseWebView page = page(life.getWindow().getDecorView(), R.id.convenient_life_weblayout);
		assertEquals("医 食 住 行", HomeActivityTest.names(page.exec("LifeComponents", "templ", "apps", "[]")));

		page.exec("LifeComponents", "appClick", "", "[\"4001\"]");
		Intent medical = nextStarted();
		assertEquals(MedicalActivity.class.getName(), medical.getComponent().getClassName());
		assertEquals("com.iflytek.smartzonefx", medical.getComponent().getPackageName());
		page.exec("LifeComponents", "appClick", "", "[\"4004\"]");
		assertNull("taps wait until the screen shows again", nextStarted());
		// A pause and resume makes the screen take taps again.
		controller.pause().resume();
		page.exec("LifeComponents", "appClick", "", "[\"4004\"]");
		assertEquals("com.iflytek.traffic.activity.TransitActivity", nextStarted().getComponent().getClassName());

		controller.pause().resume();
		page.exec("LifeComponents", "appClick", "", "[\"4002\"]");
		assertTrue(life.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(life).getResultCode());
		// Home is paused before the result arrives and resumed afterwards, so the index set by the
		// result is there when the tab switch is checked.
		home.pause();
		shadowOf(home.get()).receiveResult(toLife, Activity.RESULT_OK, shadowOf(life).getResultIntent());
		assertEquals(1, HomeActivity.index);
		home.resume();
		idle();
		assertTrue(home.get().getFragmentManager().findFragmentByTag("recommend").isVisible());
		assertEquals("the recommend tab took the index", -1, HomeActivity.index);
	}

	@Test
	public void aClosedScreenNoLongerHearsPluginChanges() {
		Intent changed = new Intent("com.plugin.core.action_plugin_changed");
		// The receiver count for the action is read before a screen is set up and destroyed; an
		// equal count afterwards means whatever it registered was removed.
		int before = shadowOf(app()).getReceiversForIntent(changed).size();
		Robolectric.buildActivity(ConvenientLifeActivity.class).setup().destroy();
		assertEquals(before, shadowOf(app()).getReceiversForIntent(changed).size());
	}
}

/*
 * Builds the home screen the way the app starts and checks its tabs, their web pages and the
 * popups home raises. home and homeController are shared with the other tests in this package:
 * they mark the guide as seen, run the welcome screen for two seconds and start home from the
 * intent welcome launched. The tests cover tab switching and each page's catalogue, the recommend
 * tab once located, and choosing a community, which swaps the home tab for the bhhome variant and
 * back. They also cover that variant's topics, notices and weather, the version offer and pressing
 * back twice to exit.
 */
package com.iflytek.smartzone.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.os.Looper;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.iflytek.mobileXCorebusiness.browserFramework.base.BaseWebView;
import com.iflytek.mobileXCorebusiness.browserFramework.components.ComponentsResult;
import com.iflytek.smartzone.HostCase;
import com.iflytek.smartzonefx.R;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.StubServer;

public class HomeActivityTest extends HostCase {

	/** The home screen as the start leaves it (catalogue written, guide seen). */
	static HomeActivity home() {
		return homeController().get();
	}

	static ActivityController<HomeActivity> homeController() {
		// Setting isFirstRun to false marks the guide as seen before welcome starts, so the launch
		// does not take the first-run path.
		app().getSharedPreferences("guide", 0).edit().putBoolean("isFirstRun", false).commit();
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		// Two seconds of main looper time give welcome time to start home; nextStarted(welcome)
		// then reads that intent.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, nextStarted(welcome)).setup();
		idle();
		return home;
	}

	/**
	 * Joins the appName of each entry in the result's JSON array with single spaces; two apps A
	 * and B give "A B", and an empty array gives "".
	 */
	static String names(ComponentsResult result) throws Exception {
		JSONArray apps = result.getResult();
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < apps.length(); i++) {
			names.append(apps.getJSONObject(i).getString("appName")).append(' ');
		}
		return names.toString().trim();
	}

	private static Fragment tab(HomeActivity home, String tag) {
		return home.getFragmentManager().findFragmentByTag(tag);
	}

	@Test
	public void tabsSwitchAndTheirPagesGetTheCatalogue() throws Exception {
		HomeActivity home = home();
		// At start the home tab shows and the type tab is hidden.
		assertFalse(tab(home, "home").isHidden());
		assertTrue(tab(home, "type").isHidden());

		home.findViewById(R.id.home_menu_type).performClick();
		idle();
		assertFalse(tab(home, "type").isHidden());
		assertTrue(tab(home, "home").isHidden());
		// The chosen tab's label takes the comm_blue color.
		assertEquals(home.getResources().getColor(R.color.comm_blue),
				((TextView) home.findViewById(R.id.home_menu_type_txt)).getCurrentTextColor());
		BaseWebView typePage = page(tab(home, "type").getView(), R.id.type_web_view);
		assertEquals("邻里互动 社区动态 政务服务 滨湖能量 智慧出行 家政服务 党员E家",
				names(typePage.exec("TypeComponents", "templ", "apps", "[]")));

		home.findViewById(R.id.home_menu_mine).performClick();
		idle();
		assertFalse(tab(home, "mine").isHidden());
		// With no login, the mine tab shows zero points.
		assertEquals("0积分", ((TextView) home.findViewById(R.id.mine_score_num)).getText().toString());

		home.findViewById(R.id.home_menu_home).performClick();
		idle();
		assertFalse(tab(home, "home").isHidden());
		BaseWebView homePage = page(tab(home, "home").getView(), R.id.home_web_view);
		assertEquals("社区动态 便利生活 政务服务 党员E家 邻里互动 滨湖能量",
				names(homePage.exec("HomeComponents", "data", "balloons", "[\"balloon\"]")));
		// The carousel answer is queued before the call. The request carries the home carousel
		// alias and the default community code, and the page receives the answer escaped inside
		// pictures(...).
		server.put("0f9ea4edae41419c9a60b9b8516ec31d", "[{\"title\":\"社区运动会\",\"url\":\"http://x/n1\"}]");
		homePage.exec("HomeComponents", "data", "pictures", "[\"picture\"]");
		StubServer.Request picture = sent("0f9ea4edae41419c9a60b9b8516ec31d");
		assertEquals("ZHSQ_SY_SYLBT", picture.fields.get("alias"));
		assertEquals("340111029001", picture.fields.get("areaCode"));
		assertTrue(lastJs(homePage), lastJs(homePage).startsWith("pictures(\"[{\\\"title\\\":\\\"社区运动会\\\""));
	}

	@Test
	public void recommendTabShowsWhatIsNearOnceLocated() throws Exception {
		// The location comes from this system property and is cleared in finally. From
		// "31.75,117.30", the longitude 117.30 is sent as positionX "117.3".
		System.setProperty("location.latlng", "31.75,117.30");
		try {
			server.put("L1001", "[{\"title\":\"义诊\"}]");
			server.put("Y2001", "[{\"name\":\"超市\"}]");
			HomeActivity home = home();
			home.findViewById(R.id.home_menu_recommend).performClick();
			// Five seconds of looper time let the location and both requests complete; the page's
			// last call may be any of the three names the regex allows.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
			assertEquals("ZHSQ_SQHD", sent("L1001").fields.get("alias"));
			assertEquals("117.3", sent("Y2001").fields.get("positionX"));
			BaseWebView page = page(tab(home, "recommend").getView(), R.id.recommend_web_view);
			assertTrue(lastJs(page), lastJs(page).matches("(L1001|Y2001|initBurinessInfo)\\(.*"));
		} finally {
			System.clearProperty("location.latlng");
		}
	}

	@Test
	public void choosingACommunitySwapsTheHomeTab() throws Exception {
		HomeActivity home = home();
		// The list offers one community whose code differs from the default 340111029001. Picking
		// it stores the code and name and replaces the "home" tab with "bhhome".
		server.put("5fdc74dab6e64c71ae67765a18f27d8e", "[{\"dm\":\"340111030001\",\"mc\":\"滨湖社区\"}]");
		page(tab(home, "home").getView(), R.id.home_web_view).exec("HomeComponents", "buttonClick", "", "[\"zoneName\"]");
		sent("5fdc74dab6e64c71ae67765a18f27d8e");
		GridView grid = (GridView) popup()
				.getContentView().findViewById(R.id.choose_zone_grid);
		grid.performItemClick(null, 0, 0);
		idle();
		assertEquals("340111030001", app().getString("community_code"));
		assertEquals("滨湖社区", app().getString("community_name"));
		assertTrue(tab(home, "bhhome").isVisible());
		assertEquals(null, tab(home, "home"));

		// Restoring the default code and calling changeFragmentList directly brings the "home" tab
		// back, so the variant follows the stored code.
		app().setString("community_code", "340111029001");
		home.changeFragmentList(app());
		idle();
		assertTrue(tab(home, "home").isVisible());
		assertEquals(null, tab(home, "bhhome"));
	}

	@Test
	public void fxHomePageGetsHotTopicsNoticesAndWeather() throws Exception {
		HomeActivity home = home();
		app().setString("community_code", "340111030001");
		home.changeFragmentList(app());
		idle();
		BaseWebView page = page(tab(home, "bhhome").getView(), R.id.home_web_view);
		assertEquals("滨湖能量 邻里互动 党员E家 政务服务 便利生活",
				names(page.exec("FXHomeComponents", "data", "balloons", "[\"balloon\"]")));

		// Logged out, the hot list request sends userType 0 and pageIndex from the second
		// argument, and the page gets the answer with an empty userId added.
		server.put("NAFC0703", "{\"list\":[]}");
		page.exec("FXHomeComponents", "data", "hotList", "[\"hotList\",\"2\",\"10\"]");
		StubServer.Request hot = sent("NAFC0703");
		assertEquals("0", hot.fields.get("userType"));
		assertEquals("2", hot.fields.get("pageIndex"));
		assertEquals("hotList(\"{\\\"list\\\":[],\\\"userId\\\":\\\"\\\"}\");", lastJs(page));

		server.put("L1001", "[]");
		page.exec("FXHomeComponents", "data", "notices", "[\"notify\",\"1\",\"3\"]");
		// The notices request is not sent at once, so the test waits until the last request
		// carries the notices alias.
		await(new java.util.concurrent.Callable<Boolean>() {
			@Override
			public Boolean call() {
				return "ZHSQ_SQHDS".equals(last(server.requests()).fields.get("alias"));
			}
		});
		sent("L1001");
		assertEquals("notices(\"[]\");", lastJs(page));

		server.put("f9defa963d1d421d96a5e2dc1fc7e82e", "{\"weatherType\":1,\"weather\":\"多云\"}");
		page.exec("FXHomeComponents", "data", "weather", "[\"weather\"]");
		// The weather request carries the cityName this test expects.
		assertEquals("合肥", sent("f9defa963d1d421d96a5e2dc1fc7e82e").fields.get("cityName"));
		assertTrue(lastJs(page).startsWith("weather("));
	}

	/**
	 * Returns the last element; an empty list makes get(-1) throw IndexOutOfBoundsException.
	 */
	static StubServer.Request last(java.util.List<StubServer.Request> requests) {
		return requests.get(requests.size() - 1);
	}

	@Test
	public void aNewerVersionIsOfferedAndBackTwiceExits() throws Exception {
		// versionCode 2 is newer than the app's own, which the second answer's "same version" case
		// shows to be 1. forceUpdate 1 makes home finish once the download service has been
		// started.
		server.put("94f3c82d303847078b82e4f2c5569e0c", "{\"versionCode\":\"2\",\"versionName\":\"1.1\","
				+ "\"versionContent\":\"更快;更稳\",\"apkName\":\"SZ.apk\",\"downloadUrl\":\"http://x/SZ.apk\",\"forceUpdate\":\"1\"}");
		HomeActivity home = home();
		sent("94f3c82d303847078b82e4f2c5569e0c");
		PopupWindow update = popup();
		assertTrue(update.isShowing());
		assertEquals("发现新版本 1.1", ((TextView) update.getContentView().findViewById(R.id.update_title)).getText().toString());
		update.getContentView().findViewById(R.id.update_ok).performClick();
		Intent download = shadowOf(app()).getNextStartedService();
		assertEquals("http://x/SZ.apk", download.getStringExtra("url"));
		assertEquals("SZ.apk", download.getStringExtra("apk_name"));
		assertTrue("a forced update closes the app when its offer closes", home.isFinishing());

		server.put("94f3c82d303847078b82e4f2c5569e0c", "{\"versionCode\":\"1\",\"versionName\":\"1.0\"}");
		home = home();
		sent("94f3c82d303847078b82e4f2c5569e0c");
		assertFalse("the same version offers nothing", popup().isShowing());
		// The first press shows the exit toast. After three seconds the press is forgotten, so the
		// second press counts as a first again and only the third, inside the window, finishes
		// home.
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse("the first press is forgotten after two seconds", home.isFinishing());
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(home.isFinishing());
	}

	@Test
	public void fxHomeTopicsOpenLikeAndDelete() throws Exception {
		HomeActivity home = home();
		app().setString("community_code", "340111030001");
		home.changeFragmentList(app());
		idle();
		BaseWebView page = page(tab(home, "bhhome").getView(), R.id.home_web_view);
		// A like while logged out sends the user to login.
		page.exec("FXHomeComponents", "priseClick", "praised", "[\"t1\",\"topic\",\"1\"]");
		assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

		login("u1", "2");
		// popClick starts the neighborhood plug-in's sport screen with the topic id and the
		// account JSON.
		page.exec("FXHomeComponents", "popClick", "", "[\"t1\",\"topic\"]");
		Intent sport = nextStarted();
		assertEquals("com.iflytek.neighborhoodcircle.activity.SportActivity_", sport.getComponent().getClassName());
		assertEquals("t1", sport.getStringExtra("id"));
		assertTrue(sport.getStringExtra("user_info").contains("\"userId\":\"u1\""));

		server.put("NAFC0401", "{\"praiseCount\":13}");
		page.exec("FXHomeComponents", "priseClick", "praised", "[\"t1\",\"topic\",\"1\"]");
		StubServer.Request praise = sent("NAFC0401");
		assertEquals("t1", praise.fields.get("targetId"));
		assertEquals("topic", praise.fields.get("praiseType"));
		assertTrue(lastJs(page).startsWith("praised("));

		server.put("NAFC0809", "true");
		page.exec("FXHomeComponents", "delClick", "deleted", "[\"t1\",\"topic\"]");
		// The delete is confirmed through the popup's exit_ok; the request then carries the topic
		// as blogId, and the page receives the answer in deleted(...).
		popup().getContentView().findViewById(R.id.exit_ok).performClick();
		assertEquals("t1", sent("NAFC0809").fields.get("blogId"));
		assertEquals("deleted(\"true\");", lastJs(page));
	}
}

/*
 * Checks what each row of a logged-in Mine tab opens, and how the volunteer and party rows branch
 * on the server's reply. mine() builds the home screen and logs in user u1 with certification "2".
 * It then pauses and resumes so the home picks up the login, and only after that taps the Mine
 * tab; every test here starts from it, and MyInfoActivityTest reuses it. Each check clicks a row
 * and reads the class of the next started activity. The volunteer (Gyai0017) and party
 * (FXPARTY1001) replies are queued again before each click, so one row is tried with several
 * server states in turn.
 */
package com.iflytek.smartzone.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.iflytek.smartzone.HostCase;
import com.iflytek.smartzonefx.R;
import com.plugin.core.PluginLoader;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** The actions of the Mine tab. */
public class MineTabTest extends HostCase {

	/** The Mine tab of a logged-in user, opened from the launcher's home screen. */
	static ActivityController<HomeActivity> mine() {
		ActivityController<HomeActivity> controller = HomeActivityTest.homeController();
		// The login happens after the controller is built, so pause().resume() is what lets
		// HomeActivity see the new user before the tab is opened.
		login("u1", "2");
		controller.pause().resume();
		tap(controller.get().findViewById(R.id.home_menu_mine));
		idle();
		return controller;
	}

	/**
	 * Clicks the row and returns the class name of the activity it started, for a plain comparison
	 * with the expected screen.
	 */
	private static String open(HomeActivity home, int row) {
		home.findViewById(row).performClick();
		return nextStarted().getComponent().getClassName();
	}

	@Test
	public void theRowsOpenTheirScreens() throws Exception {
		HomeActivity home = mine().get();
		assertEquals(MessageActivity.class.getName(), open(home, R.id.mine_news));
		assertEquals(MyFollowActivity.class.getName(), open(home, R.id.attention_layout));
		assertEquals(MyFansActivity.class.getName(), open(home, R.id.fans_layout));
		assertEquals(CommunityActivity.class.getName(), open(home, R.id.community_layout));
		assertEquals(SettingActivity.class.getName(), open(home, R.id.setting_layout));
		assertEquals(MyInfoActivity.class.getName(), open(home, R.id.mine_head_layout));
		assertEquals(AboutActivity.class.getName(), open(home, R.id.about_layout));
		assertEquals(JoinActivity.class.getName(), open(home, R.id.join_layout));
		// Help is checked on its own because its intent must also carry the user id extra.
		home.findViewById(R.id.help_layout).performClick();
		Intent help = nextStarted();
		assertEquals(HelpFeedbackActivity.class.getName(), help.getComponent().getClassName());
		assertEquals("u1", help.getStringExtra("userId"));
		assertEquals(FamilyServiceActivity.class.getName(), open(home, R.id.service_layout));
	}

	@Test
	public void volunteerAndPartyEntriesFollowTheServersState() throws Exception {
		HomeActivity home = mine().get();
		// A record with auditStatus "0" and a volunteerId gives the wait-for-review toast. The
		// request's jsonStr carries userId:u1.
		server.put("Gyai0017", "{\"responseHead\":{\"code\":\"100100\"},\"body\":{\"auditStatus\":\"0\",\"volunteerId\":\"v1\"}}");
		home.findViewById(R.id.love_layout).performClick();
		assertTrue(sent("Gyai0017").fields.get("jsonStr").contains("userId:u1"));
		assertEquals("亲，雷锋大队长正在审核你的志愿者申请，请耐心等待喔。", ShadowToast.getTextOfLatestToast());

		// An empty body means no volunteer record. A popup offers to apply, and confirming it
		// opens the volunteer letter screen with the user JSON.
		server.put("Gyai0017", "{\"responseHead\":{\"code\":\"100100\"},\"body\":{}}");
		home.findViewById(R.id.love_layout).performClick();
		sent("Gyai0017");
		popup().getContentView().findViewById(R.id.exit_ok).performClick();
		Intent letter = nextStarted();
		assertEquals("com.iflytek.publicservice.activity.volunteer.VolunteerLetterActivity_", letter.getComponent().getClassName());
		assertTrue(letter.getStringExtra("user_info").contains("\"userId\":\"u1\""));

		// Party state "4" leads, through the confirm popup, to the certification confirm screen.
		server.put("FXPARTY1001", "{\"flag\":true,\"data\":{\"state\":\"4\"}}");
		home.findViewById(R.id.transaction_layout).performClick();
		sent("FXPARTY1001");
		popup().getContentView().findViewById(R.id.exit_ok).performClick();
		assertEquals(CertifyConfirmActivity.class.getName(), nextStarted().getComponent().getClassName());

		// Party state "1" opens a screen from the socialdy plugin, so the test waits until
		// PluginLoader reports that plugin version as installed before it clicks.
		await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return PluginLoader.isInstalled("com.iflytek.socialdy", "0.5.0.1006_1");
			}
		});
		server.put("FXPARTY1001", "{\"flag\":true,\"data\":{\"state\":\"1\"}}");
		home.findViewById(R.id.transaction_layout).performClick();
		sent("FXPARTY1001");
		assertEquals("com.iflytek.socialdy.activity.PersonActivity_", started().getComponent().getClassName());
	}

	@Test
	public void aVolunteerRecordWithoutAuditStatusOpensNothing() throws Exception {
		HomeActivity home = mine().get();
		// A record with a volunteerId but no auditStatus starts nothing.
		server.put("Gyai0017", "{\"responseHead\":{\"code\":\"100100\"},\"body\":{\"volunteerId\":\"v1\"}}");
		home.findViewById(R.id.love_layout).performClick();
		sent("Gyai0017");
		assertNull(nextStarted());
	}

	@Test
	public void anUncertifiedVolunteerIsToldToWait() throws Exception {
		HomeActivity home = mine().get();
		// With user_certify set to "1", the row first sends S4007 with the user id. A
		// USER_AUTH_CHECKING reply gives the toast saying real-name certification is still under
		// review.
		app().setString("user_certify", "1");
		server.put("S4007", "{\"code\":\"USER_AUTH_CHECKING\"}");
		home.findViewById(R.id.love_layout).performClick();
		assertEquals("u1", sent("S4007").fields.get("userId"));
		assertEquals("您的实名认证还在审核中", ShadowToast.getTextOfLatestToast());
	}
}

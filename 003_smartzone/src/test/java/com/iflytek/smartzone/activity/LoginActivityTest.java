/*
 * Drives login through the UI and checks what it changes in the app and on the Mine tab. fillIn
 * fills the simple_content form by child position and clicks its submit child, so both tests
 * depend on that order. The first test opens login from the Mine tab and answers the login request
 * with an account. It then hands LoginActivity's result back to the paused home screen and checks
 * that the four follow-up requests fill in the nickname, counts and score. The second test covers
 * empty fields and a failed reply.
 */
package com.iflytek.smartzone.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.smartzone.HostCase;
import com.iflytek.smartzonefx.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends HostCase {

	/**
	 * Children are read by index: 0 is the name field, 1 the password field and 2 the submit view.
	 * A change in the layout's child order breaks this helper.
	 */
	static void fillIn(LoginActivity login, String name, String password) {
		LinearLayout form = (LinearLayout) login.findViewById(R.id.simple_content);
		((EditText) form.getChildAt(0)).setText(name);
		((EditText) form.getChildAt(1)).setText(password);
		form.getChildAt(2).performClick();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void loggingInFromTheMineTabShowsTheAccountCountsAndScore() throws Exception {
		// The controller is kept, not just the activity, so the test can pause and resume the home
		// screen around the login result.
		ActivityController<HomeActivity> controller = HomeActivityTest.homeController();
		HomeActivity home = controller.get();
		home.findViewById(R.id.home_menu_mine).performClick();
		home.findViewById(R.id.mine_login_layout).performClick();
		Intent toLogin = nextStarted();
		assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());

		// The reply carries isAuthority "2", and the test then expects isCertify() to be true as
		// well as isLogin().
		server.put(LoginActivity.CODE_LOGIN, "{\"userId\":\"u9\",\"nickName\":\"老王\",\"mobilePhone\":\"13900000000\",\"isAuthority\":\"2\"}");
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
		fillIn(login, "13900000000", "secret");
		// The password leaves the screen unchanged in the request's "password" field.
		assertEquals("secret", sent(LoginActivity.CODE_LOGIN).fields.get("password"));
		assertTrue(login.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		// The result intent carries the account as JSON under "user_info". The home screen gets it
		// back through receiveResult below.
		assertTrue(shadowOf(login).getResultIntent().getStringExtra("user_info").contains("\"userId\":\"u9\""));
		assertTrue(app().isLogin());
		assertTrue(app().isCertify());

		server.put("PCPF0014", "{\"fansCount\":\"5\",\"followUserCount\":\"3\"}");
		server.put("fea895c746f54f5daabaf8dabd58d5b3", "2");
		server.put("INTE0001", "{\"flag\":true,\"data\":{\"integral\":\"120\"}}");
		server.put("0ad1094f78ea48e4add1cc9fb3a9d8fb", "\"1\"");
		// Pausing before receiveResult and resuming after follows Android's order, where a result
		// is delivered before onResume. The four replies are queued first, so they are ready when
		// the resumed tab asks for them.
		controller.pause();
		shadowOf(home).receiveResult(toLogin, Activity.RESULT_OK, shadowOf(login).getResultIntent());
		controller.resume();
		sent("PCPF0014");
		sent("fea895c746f54f5daabaf8dabd58d5b3");
		sent("INTE0001");
		sent("0ad1094f78ea48e4add1cc9fb3a9d8fb");
		// The nickname comes from the login reply. The counts come from the PCPF0014 reply and
		// from the other queued replies, as these assertions match them.
		assertEquals("老王", text(home, R.id.mine_nickname));
		assertEquals("3", text(home, R.id.attention_num));
		assertEquals("5", text(home, R.id.fans_num));
		assertEquals("2", text(home, R.id.community_num));
		// The integral "120" from the INTE0001 reply is shown with the 积分 suffix.
		assertEquals("120积分", text(home, R.id.mine_score_num));
		assertEquals(View.VISIBLE, home.findViewById(R.id.login_body_layout).getVisibility());
		assertEquals(View.VISIBLE, home.findViewById(R.id.iv_new_status).getVisibility());
	}

	@Test
	public void aRefusedLoginStaysWithTheServersReason() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// With both fields empty, the toast asks for a phone number and a password.
		fillIn(login, "", "");
		assertEquals("请输入手机号和密码", ShadowToast.getTextOfLatestToast());

		// A null reply makes the login request fail. The activity stays open, the app stays logged
		// out, and the toast shows the failure text for LOGIN.
		server.put(LoginActivity.CODE_LOGIN, null);
		fillIn(login, "13900000000", "wrong");
		sent(LoginActivity.CODE_LOGIN);
		assertFalse(login.isFinishing());
		assertFalse(app().isLogin());
		assertEquals("no data for LOGIN", ShadowToast.getTextOfLatestToast());
	}
}

/*
 * Taps app entries on the type tab's web page through the TypeComponents appClick call and checks
 * which screen each tap starts and with which extras. typePage re-selects the tab before every use
 * by clicking home and then type, so each tap gets a page that accepts a tap; tap then returns the
 * intent the tap started. Plug-in entries carry the community code, the community name and the
 * account as JSON. Screen entries stay in this app's package, and a web entry gets a URL with the
 * user id and community code appended. The tests also cover the fallbacks to login or address
 * setup, the certification check answered by the stub server, and the plug-in install dialog.
 */
package com.iflytek.smartzone.activity;

import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertFalse;
import org.robolectric.shadows.ShadowDialog;
import com.iflytek.smartzone.dao.AccountDao;
import android.content.DialogInterface;
import android.app.Dialog;
import android.app.AlertDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.content.Intent;

import com.google.gson.Gson;
import com.iflytek.mobileXCorebusiness.browserFramework.base.BaseWebView;
import com.iflytek.smartzone.HostCase;
import com.iflytek.smartzone.domain.Account;
import com.iflytek.smartzone.util.ConfigUtil;
import com.iflytek.smartzonefx.R;
import com.plugin.core.PluginLoader;
import com.plugin.core.manager.PluginManagerHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;


/** Launching the apps of the catalogue (FrameUtil.startActivity) from the tabs. */
public class CatalogueLaunchTest extends HostCase {

	/**
	 * Assigned at the start of each test; typePage and tap both read it, so it must be set before
	 * either is called.
	 */
	private HomeActivity home;

	private BaseWebView typePage() {
		// showing the tab again lets it take a tap again
		home.findViewById(R.id.home_menu_home).performClick();
		home.findViewById(R.id.home_menu_type).performClick();
		idle();
		// The fragment is found by its tag "type" after idle(), so the tab switch from the clicks
		// above has been processed before the lookup.
		Fragment type = home.getFragmentManager().findFragmentByTag("type");
		return page(type.getView(), R.id.type_web_view);
	}

	private Intent tap(String appId) throws Exception {
		// The argument list is a JSON array holding only the id, so "2009" becomes ["2009"]; the
		// method returns whatever started() reports for that tap.
		typePage().exec("TypeComponents", "appClick", "", "[\"" + appId + "\"]");
		return started();
	}

	@Test
	public void pluginsHostScreensAndWebServicesOpenWithTheirIntents() throws Exception {
		home = HomeActivityTest.home();
		// State "2" is the isAuthority value the social security test's account ends with once
		// certified, so these entries run as a certified user.
		login("u1", "2");

		// Entry 2009 starts a plug-in activity whose extras carry the community and the account;
		// the account is parsed back from user_info to check its user id.
		Intent plugin = tap("2009");
		assertEquals("com.iflytek.socialdy.activity.DYHomeActivity_", plugin.getComponent().getClassName());
		assertEquals("340111029001", plugin.getStringExtra("community_code"));
		assertEquals("方兴社区", plugin.getStringExtra("community_name"));
		assertEquals("u1", new Gson().fromJson(plugin.getStringExtra("user_info"), Account.class).getUserId());
		assertEquals("com.iflytek.neighborhoodcircle.activity.HomeActivity_",
				tap("2001").getComponent().getClassName());

		// Entry 2003 opens a screen of this app, so the component's package is the app's own.
		Intent screen = tap("2003");
		assertEquals("com.iflytek.smartzonefx", screen.getComponent().getPackageName());
		assertEquals(ConvenientWorkActivity.class.getName(), screen.getComponent().getClassName());

		// Entry 2006 opens the web container, whose url extra is built from the server base, the
		// housekeeping path, the user id and the community code.
		Intent web = tap("2006");
		assertEquals(FamilyServiceActivity.class.getName(), web.getComponent().getClassName());
		assertEquals(server.url() + "/iFly-HouseKeep/view/html5/index.jsp?userId=u1&community_code=340111029001",
				web.getStringExtra("url"));

		// With userId cleared, the same entry goes to login and shows the log-in-first toast.
		app().setString("userId", "");
		assertEquals(LoginActivity.class.getName(), tap("2006").getComponent().getClassName());
		assertEquals("请先进行登录", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aMissingPluginIsInstalledThenTheTappedEntryOpens() throws Exception {
		home = HomeActivityTest.home();
		// With every plug-in removed, the friend entry on the mine tab has to install the
		// neighborhood plug-in before its person screen starts; the last assertion checks that the
		// expected version got installed.
		PluginManagerHelper.removeAll();
		home.findViewById(R.id.home_menu_mine).performClick();
		idle();
		home.findViewById(R.id.friend_layout).performClick();
		assertEquals("com.iflytek.neighborhoodcircle.activity.PersonActivity_",
				started().getComponent().getClassName());
		assertTrue(PluginLoader.isInstalled("com.iflytek.neighborhoodcircle", "0.5.0.1006_1"));
	}

	@Test
	public void socialSecurityQueryNeedsLoginThenCertification() throws Exception {
		home = HomeActivityTest.home();
		// While logged out, 7001 goes straight to login.
		assertEquals(LoginActivity.class.getName(), tap("7001").getComponent().getClassName());

		login("u2", "0");
		// The S4007 answer decides the outcome. "Checking" shows a toast and stores user_certify
		// as 1. "Denied" opens CertifyConfirmActivity. "Authed" starts the plug-in with the
		// returned name and isAuthority 2.
		server.put("S4007", "{\"code\":\"USER_AUTH_CHECKING\"}");
		// Called on the page directly instead of through tap, because this answer starts no
		// screen.
		typePage().exec("TypeComponents", "appClick", "", "[\"7001\"]");
		assertEquals("u2", sent("S4007").fields.get("userId"));
		assertEquals("实名认证正在进行中,请稍后", ShadowToast.getTextOfLatestToast());
		assertEquals("1", app().getString("user_certify"));

		server.put("S4007", "{\"code\":\"USER_AUTH_DENYCHECKING\"}");
		assertEquals(CertifyConfirmActivity.class.getName(), tap("7001").getComponent().getClassName());

		server.put("S4007", "{\"code\":\"USER_AUTHED\",\"name\":\"张三\",\"sfzh\":\"340104199001011234\"}");
		Intent query = tap("7001");
		assertEquals("com.iflytek.socialsecurityquery.activity.MyAccountActivity_", query.getComponent().getClassName());
		Account account = new Gson().fromJson(query.getStringExtra("user_info"), Account.class);
		assertEquals("张三", account.getName());
		assertEquals("2", account.getIsAuthority());
		assertTrue(app().isCertify());
	}

	@Test
	public void aPluginMissingFromTheAppClosesTheInstallDialogAndSaysSo() throws Exception {
		home = HomeActivityTest.home();
		// Entry 2004 names a plug-in the app lacks; the test waits until the install dialog closes
		// and then reads the failure toast.
		typePage().exec("TypeComponents", "appClick", "", "[\"2004\"]");
		final Dialog installing = ShadowDialog.getLatestDialog();
		// await polls the callable, which reads the dialog captured as final just above.
		await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return !installing.isShowing();
			}
		});
		assertEquals("插件安装失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void afterTheCertificationInReviewToastTheSamePageTakesAnotherTap() throws Exception {
		home = HomeActivityTest.home();
		login("u2", "0");
		server.put("S4007", "{\"code\":\"USER_AUTH_CHECKING\"}");
		// One page instance takes both taps, to show that the review toast path leaves it ready
		// for another tap.
		BaseWebView page = typePage();
		page.exec("TypeComponents", "appClick", "", "[\"7001\"]");
		sent("S4007");
		assertEquals("实名认证正在进行中,请稍后", ShadowToast.getTextOfLatestToast());
		page.exec("TypeComponents", "appClick", "", "[\"2003\"]");
		assertEquals(ConvenientWorkActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void housekeepingNeedsAnAddressAndAnInstallCanBeLeft() throws Exception {
		home = HomeActivityTest.home();
		Account account = login("u1", "2");
		// A blank community code, saved through AccountDao, sends 2006 to MyCommunityActivity with
		// the set-address toast.
		account.setCommunityCode("");
		new AccountDao(app()).saveOrUpdateAccount(account);
		assertEquals(MyCommunityActivity.class.getName(), tap("2006").getComponent().getClassName());
		assertEquals("请先设置住址信息", ShadowToast.getTextOfLatestToast());

		typePage().exec("TypeComponents", "appClick", "", "[\"2004\"]");
		Dialog installing = ShadowDialog.getLatestDialog();
		assertTrue(installing.isShowing());
		// Back on the install dialog raises a confirm dialog; its positive button closes both
		// dialogs.
		installing.onBackPressed();
		AlertDialog leave = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("确定退出插件安装吗?", shadowOf(leave).getMessage().toString());
		leave.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertFalse(installing.isShowing());
		assertFalse(leave.isShowing());
	}
}

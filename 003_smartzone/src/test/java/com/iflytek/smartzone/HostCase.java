package com.iflytek.smartzone;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.iflytek.mobileXCorebusiness.browserFramework.base.BaseWebView;
import com.iflytek.smartzone.application.SZApplication;
import com.iflytek.smartzone.dao.AccountDao;
import com.iflytek.smartzone.domain.Account;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import java.util.List;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/**
 * What the host's tests share: one server stand-in for the whole run (the app's addresses are
 * fixed once per class loader), waiting for replies, a logged-in user, the pages' web views.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class HostCase {
	protected static StubServer server;
	/** Files the server stand-in serves (GET /name). */
	protected static File served;
	private int mark;
	private final List<StubServer.Request> seen = new java.util.ArrayList<StubServer.Request>();

	/** Before the Application is made, which reads the server's address. */
	@BeforeClass
	public static void startServer() throws Exception {
		if (server == null) {
			served = java.nio.file.Files.createTempDirectory("served").toFile();
			server = StubServer.start(0, served);
			System.setProperty("server.address", server.url());
		}
	}

	@Before
	public void markRequests() {
		mark = server.requests().size();
	}

	protected static SZApplication app() {
		return (SZApplication) RuntimeEnvironment.getApplication();
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps the view as a user does: it must be on screen. */
	protected static void tap(View view) {
		assertTrue("not shown", view.isShown());
		view.performClick();
	}

	/** Runs the main looper until the condition holds (replies come from other threads). */
	protected static void await(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 500; i++) {
			idle();
			if (condition.call()) {
				return;
			}
			Thread.sleep(10);
		}
		assertTrue("timed out", condition.call());
	}

	/**
	 * The first request with that code that the screen sent since the test began and that no
	 * earlier call returned, once its reply has had time to arrive.
	 */
	protected StubServer.Request sent(final String code) throws Exception {
		final StubServer.Request[] found = new StubServer.Request[1];
		await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				List<StubServer.Request> all = server.requests();
				for (StubServer.Request r : all.subList(mark, all.size())) {
					if (code.equals(r.code) && !seen.contains(r)) {
						seen.add(r);
						found[0] = r;
						return true;
					}
				}
				return false;
			}
		});
		for (int i = 0; i < 10; i++) {
			Thread.sleep(20);
			idle();
		}
		return found[0];
	}

	/** Logs a user in as LoginActivity leaves it: the account stored, its id in the settings. */
	protected static Account login(String userId, String certify) {
		Account account = new Account();
		account.setUserId(userId);
		account.setNickName("小张");
		account.setMobilePhone("13800000000");
		account.setIsAuthority(certify);
		account.setCommunityCode("340111029001");
		account.setCommunityMc("方兴社区");
		new AccountDao(app()).saveOrUpdateAccount(account);
		app().setString("userId", userId);
		app().setString("user_certify", certify);
		app().setString("community_code", "340111029001");
		return account;
	}

	/** The page (web view) shown in the container. */
	protected static BaseWebView page(View root, int containerId) {
		return (BaseWebView) ((ViewGroup) root.findViewById(containerId)).getChildAt(0);
	}

	protected static String lastJs(WebView web) {
		return shadowOf(web).getLastEvaluatedJavascript();
	}

	/** The popup window shown last. */
	protected static PopupWindow popup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	protected static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** The next screen started, waiting for it (it may follow a reply). */
	protected static Intent started() throws Exception {
		final Intent[] next = new Intent[1];
		await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				next[0] = nextStarted();
				return next[0] != null;
			}
		});
		return next[0];
	}

	protected static Intent nextStarted(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}
}

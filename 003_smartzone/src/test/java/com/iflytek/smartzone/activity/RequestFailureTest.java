/*
 * Covers two failure paths. Without a network, the recommend tab shows its status view with the
 * no-network text in place of the web page. A tap after the network is restored reloads through
 * L1001 and Y2001 and shows the page again. On the type tab, cancelling the wait dialog while a
 * certification check is pending drops that check's reply: user_certify stays "0" and nothing is
 * started.
 */
package com.iflytek.smartzone.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import com.iflytek.smartzone.HostCase;
import com.iflytek.smartzonefx.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** What the screens do when a request can't be answered or is given up. */
public class RequestFailureTest extends HostCase {

	@Test
	public void withoutNetworkTheRecommendTabSaysSoAndATapRetries() throws Exception {
		HomeActivity home = HomeActivityTest.home();
		home.findViewById(R.id.home_menu_recommend).performClick();
		idle();
		ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
		// The current network info is kept so it can be restored for the retry.
		NetworkInfo network = connectivity.getActiveNetworkInfo();
		shadowOf(connectivity).setActiveNetworkInfo(null);
		View status = home.findViewById(R.id.cdsv_data);
		status.performClick();
		idle();
		assertEquals(View.VISIBLE, status.getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.recommend_web_view).getVisibility());
		assertEquals("世界上最遥远的距离就是没有网络~", ((TextView) status.findViewById(R.id.tv_status)).getText().toString());

		shadowOf(connectivity).setActiveNetworkInfo(network);
		// Both requests are answered before the retry tap. When they succeed, the status view
		// hides and the web view shows.
		server.put("L1001", "[]");
		server.put("Y2001", "[]");
		status.performClick();
		sent("L1001");
		sent("Y2001");
		assertEquals(View.GONE, status.getVisibility());
		assertEquals(View.VISIBLE, home.findViewById(R.id.recommend_web_view).getVisibility());
	}

	@Test
	public void aCancelledWaitDropsTheLateReply() throws Exception {
		HomeActivity home = HomeActivityTest.home();
		login("u1", "0");
		server.put("S4007", "{\"code\":\"USER_AUTHED\"}");
		home.findViewById(R.id.home_menu_type).performClick();
		idle();
		// The type tab's page calls appClick with item 7001, which sends S4007. The dialog is
		// cancelled before the reply is read.
		page(home.getFragmentManager().findFragmentByTag("type").getView(), R.id.type_web_view)
				.exec("TypeComponents", "appClick", "", "[\"7001\"]");
		ShadowDialog.getLatestDialog().cancel();
		sent("S4007");
		assertEquals("the certification is not taken", "0", app().getString("user_certify"));
		assertNull(nextStarted());
	}
}

/*
 * Drives the convenient work screen's page through its WorkComponents data, listdata and appClick
 * calls, then follows into the detail screen it opens, sharing from that detail, the error view
 * and the search screen. Paged guide lists and searches both use the GUIDES code on the stub
 * server. listdata sends the page number with an empty keyword, and the search screen sends the
 * typed keyword. A null answer shows the status view with its error text, and a tap on that view
 * reloads the local work page.
 */
package com.iflytek.smartzone.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.iflytek.mobileXCorebusiness.browserFramework.base.BaseWebView;
import com.iflytek.smartzone.HostCase;
import com.iflytek.smartzonefx.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import stubserver.StubServer;

public class ConvenientWorkActivityTest extends HostCase {
	/**
	 * Request code used by both the paged list and the search, so each test queues its answer
	 * under it before the call.
	 */
	static final String GUIDES = "1007787243f446c987cc9a4f3fc78485";

	@Test
	public void bannerPagedGuidesAndADetailToShare() throws Exception {
		// The explicit component in the app's own package matches the intent the catalogue's 2003
		// entry produces.
		Intent intent = new Intent().setComponent(new ComponentName("com.iflytek.smartzonefx", ConvenientWorkActivity.class.getName()));
		ConvenientWorkActivity work = Robolectric.buildActivity(ConvenientWorkActivity.class, intent).setup().get();
		BaseWebView page = page(work.getWindow().getDecorView(), R.id.convenient_work_weblayout);
		server.put("0f9ea4edae41419c9a60b9b8516ec31d", "[{\"title\":\"一网通办\"}]");
		page.exec("WorkComponents", "data", "pictures", "[]");
		assertEquals("ZHSQ_BSYDT_BSLBT", sent("0f9ea4edae41419c9a60b9b8516ec31d").fields.get("alias"));
		assertTrue(lastJs(page).startsWith("pictures("));

		server.put(GUIDES, "[{\"title\":\"居住证办理\"}]");
		// The arguments are the current page and then the page size, so page 2 arrives as
		// currentPage.
		page.exec("WorkComponents", "listdata", "guides", "[\"2\",\"10\"]");
		StubServer.Request list = sent(GUIDES);
		assertEquals("2", list.fields.get("currentPage"));
		assertEquals("", list.fields.get("keyword"));
		assertTrue(lastJs(page).startsWith("guides("));

		// The appClick arguments are id, url, an empty field, image url and title. The detail
		// intent carries the title and the url, and the detail page loads that url.
		page.exec("WorkComponents", "appClick", "", "[\"g1\",\"http://guide/g1.html\",\"\",\"http://guide/g1.png\",\"居住证办理\"]");
		Intent toDetail = nextStarted();
		assertEquals(ConvenientWorkDetailActivity.class.getName(), toDetail.getComponent().getClassName());
		assertEquals("居住证办理", toDetail.getStringExtra("titleText"));

		ConvenientWorkDetailActivity detail = Robolectric.buildActivity(ConvenientWorkDetailActivity.class, toDetail).setup().get();
		assertEquals("http://guide/g1.html", shadowOf(page(detail.getWindow().getDecorView(), R.id.detail_webview_layout)).getLastLoadedUrl());
		// Share grid item 1 is logged as a Wechat share carrying the guide url.
		detail.findViewById(R.id.more).performClick();
		popup().getContentView().findViewById(R.id.menu_share).performClick();
		((GridView) ShadowDialog.getLatestDialog().findViewById(R.id.share_grid)).performItemClick(null, 1, 1);
		String shared = ShadowLog.getLogsForTag("ShareSDK").get(0).msg;
		assertTrue(shared, shared.startsWith("share to Wechat") && shared.contains("http://guide/g1.html"));

		// Queuing null under the code makes the next list call fail.
		server.put(GUIDES, null);
		page.exec("WorkComponents", "listdata", "guides", "[\"3\",\"10\"]");
		sent(GUIDES);
		assertEquals(View.VISIBLE, work.findViewById(R.id.cdsv_data).getVisibility());
		assertEquals("出错了", ((TextView) work.findViewById(R.id.tv_status)).getText().toString());
		work.findViewById(R.id.cdsv_data).performClick();
		assertEquals("file:///android_asset/mobile-page/html/work.html", shadowOf(page).getLastLoadedUrl());
	}

	@Test
	public void theSearchScreenFindsGuidesByKeyword() throws Exception {
		ConvenientWorkActivity work = Robolectric.buildActivity(ConvenientWorkActivity.class).setup().get();
		work.findViewById(R.id.convenient_work_search).performClick();
		SearchWorkActivity search = Robolectric.buildActivity(SearchWorkActivity.class, nextStarted()).setup().get();
		// The search form is reached by child position: 0 is the keyword box, 1 the search button
		// and 2 the result list.
		LinearLayout form = (LinearLayout) search.findViewById(R.id.simple_content);
		((EditText) form.getChildAt(0)).setText("居住证");
		server.put(GUIDES, "[{\"title\":\"居住证办理\",\"url\":\"http://guide/g1.html\"}]");
		form.getChildAt(1).performClick();
		assertEquals("居住证", sent(GUIDES).fields.get("keyword"));
		ListView found = (ListView) form.getChildAt(2);
		assertEquals(1, found.getAdapter().getCount());
		// Tapping the only result opens the detail with that guide's url.
		found.performItemClick(null, 0, 0);
		Intent toDetail = nextStarted();
		assertEquals(ConvenientWorkDetailActivity.class.getName(), toDetail.getComponent().getClassName());
		assertEquals("http://guide/g1.html", toDetail.getStringExtra("url"));
	}
}

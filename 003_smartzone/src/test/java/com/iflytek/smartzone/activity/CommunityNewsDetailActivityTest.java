/*
 * Opens the community news detail screen with a content id, page URL, type, title and image. It
 * then drives the screen through the page's NewsDetailComponents calls and the native comment bar.
 * The page URL gets the user id appended, 0 when logged out, and the page reloads with the real id
 * once the login screen returns RESULT_OK. Comments and replies go through the Comment dialog to
 * the NewsCommentDialog code on the stub server, and each answer goes back to the page as a
 * JavaScript call. Deletes pass through a confirm popup. The last test covers sharing from the
 * more menu and the status view shown when there is no network.
 */
package com.iflytek.smartzone.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.iflytek.mobileXCorebusiness.browserFramework.base.BaseWebView;
import com.iflytek.smartzone.HostCase;
import com.iflytek.smartzone.customview.NewsCommentDialog;
import com.iflytek.smartzone.util.CommUtil;
import com.iflytek.smartzonefx.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

public class CommunityNewsDetailActivityTest extends HostCase {
	/**
	 * The URL already has a query, so the user id is joined with &, as in URL + "&userId=0".
	 */
	static final String URL = "http://news/n1.html?alias=ZHSQ_SQHDS";

	private ActivityController<CommunityNewsDetailActivity> open() {
		Intent intent = new Intent(app(), CommunityNewsDetailActivity.class)
				.putExtra("contentId", "n1").putExtra("url", URL).putExtra("type", "1")
				.putExtra("titleText", "邻里节").putExtra("imagePath", "http://news/1.png");
		// setup runs the activity up to resumed; the controller is returned so a caller can reach
		// the activity through get().
		ActivityController<CommunityNewsDetailActivity> controller =
				Robolectric.buildActivity(CommunityNewsDetailActivity.class, intent).setup();
		idle();
		return controller;
	}

	private static BaseWebView page(Activity news) {
		return page(news.getWindow().getDecorView(), R.id.detail_webview_layout);
	}

	private static void comment(Activity news, String text) {
		idle();
		// The dialog is found by its fragment tag "Comment", so a tap on the comment input or a
		// page commentClick must have opened it first.
		DialogFragment dialog = (DialogFragment) news.getFragmentManager().findFragmentByTag("Comment");
		((EditText) dialog.getDialog().findViewById(R.id.comment_input)).setText(text);
		dialog.getDialog().findViewById(R.id.comment_send).performClick();
	}

	@Test
	public void aLoggedOutReaderLogsInThenComments() throws Exception {
		ActivityController<CommunityNewsDetailActivity> controller = open();
		CommunityNewsDetailActivity news = controller.get();
		assertEquals(URL + "&userId=0", shadowOf(page(news)).getLastLoadedUrl());
		// The page's data call is what the visible comment bar is checked after.
		page(news).exec("NewsDetailComponents", "data", "", "[]");
		assertEquals(View.VISIBLE, news.findViewById(R.id.community_news_comment).getVisibility());

		news.findViewById(R.id.community_news_comment_input).performClick();
		assertEquals("请先进行登录", ShadowToast.getTextOfLatestToast());
		Intent toLogin = nextStarted();
		assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
		login("u1", "2");
		// Handing the login intent back with RESULT_OK reloads the page with the logged-in user
		// id.
		shadowOf(news).receiveResult(toLogin, Activity.RESULT_OK, new Intent());
		assertEquals(URL + "&userId=u1", shadowOf(page(news)).getLastLoadedUrl());

		page(news).exec("NewsDetailComponents", "data", "", "[]");
		news.findViewById(R.id.community_news_comment_input).performClick();
		// The stub answer is queued before sending, and the page then receives it escaped inside
		// addCommDate.
		server.put(NewsCommentDialog.CODE_COMMENT, "{\"commentId\":\"c9\"}");
		comment(news, "一定参加");
		StubServer.Request sent = sent(NewsCommentDialog.CODE_COMMENT);
		// discuzType 1 here is a comment on the news item; the reply in the next test sends 2.
		assertEquals("1", sent.fields.get("discuzType"));
		assertEquals("n1", sent.fields.get("contentId"));
		assertEquals("u1", sent.fields.get("userId"));
		assertEquals("一定参加", sent.fields.get("content"));
		assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
		assertEquals("addCommDate(\"{\\\"commentId\\\":\\\"c9\\\"}\");", lastJs(page(news)));
	}

	@Test
	public void thePageRepliesToAndDeletesComments() throws Exception {
		login("u1", "2");
		CommunityNewsDetailActivity news = open().get();
		// The commentClick arguments are the user being replied to, a display name and the comment
		// id; the comment id shows up as address in the request.
		page(news).exec("NewsDetailComponents", "commentClick", "", "[\"u2\",\"老李\",\"c1\"]");
		server.put(NewsCommentDialog.CODE_COMMENT, "{\"replyId\":\"r1\"}");
		comment(news, "同去");
		StubServer.Request reply = sent(NewsCommentDialog.CODE_COMMENT);
		assertEquals("2", reply.fields.get("discuzType"));
		assertEquals("u2", reply.fields.get("replyUserId"));
		assertEquals("c1", reply.fields.get("address"));
		assertEquals("回复成功", ShadowToast.getTextOfLatestToast());
		assertTrue(lastJs(page(news)).startsWith("addCommentDate("));

		// "r1#c1#r1" names reply r1 under comment c1. After the confirm, the page gets
		// deleteCommentDate with the reply id and type 2, and the delete request carries both ids.
		page(news).exec("NewsDetailComponents", "deleteSecondClick", "", "[\"r1#c1#r1\"]");
		popup().getContentView().findViewById(R.id.exit_ok).performClick();
		assertTrue(lastJs(page(news)).startsWith("deleteCommentDate(\"{\\\"replyId\\\":\\\"r1\\\",\\\"type\\\":\\\"2\\\"}"));
		StubServer.Request delete = sent(CommUtil.CODE_DELETE_COMMENT);
		assertEquals("c1", delete.fields.get("commentId"));
		assertEquals("r1", delete.fields.get("replyId"));

		// headClick opens the other user's home screen with that user id.
		page(news).exec("NewsDetailComponents", "headClick", "", "[\"u2\"]");
		Intent other = nextStarted();
		assertEquals(OtherHomeActivity.class.getName(), other.getComponent().getClassName());
		assertEquals("u2", other.getStringExtra("other_user_id"));
	}

	@Test
	public void sharingAndRetryingWithoutNetwork() throws Exception {
		CommunityNewsDetailActivity news = open().get();
		news.findViewById(R.id.more).performClick();
		popup().getContentView().findViewById(R.id.menu_share).performClick();
		GridView platforms = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.share_grid);
		// Grid item 0 is logged as a QQ share, and the logged text holds the page URL and title.
		platforms.performItemClick(null, 0, 0);
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
		String shared = ShadowLog.getLogsForTag("ShareSDK").get(0).msg;
		assertTrue(shared, shared.startsWith("share to QQ") && shared.contains(URL) && shared.contains("邻里节"));

		ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, a tap on the status view keeps it shown and the web layout stays
		// gone.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		news.findViewById(R.id.cdsv_data).performClick();
		assertEquals(View.VISIBLE, news.findViewById(R.id.cdsv_data).getVisibility());
		assertEquals(View.GONE, news.findViewById(R.id.detail_webview_layout).getVisibility());
	}
}

/*
 * Tests the study detail screen: its header, the comment list and the praise list, plus praising,
 * commenting, replying and deleting against the stub server. open signs in u1 and stubs the
 * detail, one page of comments, the praise list and empty replies for the four write requests.
 * Writing goes through the reply screen; answer plays that screen's part by delivering its result,
 * and row reaches a comment by its adapter position. Further tests cover the reply screen alone,
 * comment paging, praise by a guest, and praise when the detail fails to load.
 */
package com.iflytek.socialdy.activity;

import static com.iflytek.socialdy.Gestures.scrollToEnd;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.iflytek.socialdy.R;
import com.iflytek.socialdy.ScreenTestBase;
import com.iflytek.socialdy.base.NeighborhoodCircleApp;
import com.iflytek.socialdy.ui.CommentMenuDialog;
import com.iflytek.socialservices.lib.base.Account;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

public class DycdDetailActivityTest extends ScreenTestBase {

    /**
     * Detail with 2 comments and 1 praise, which the user has not yet praised.
     */
    static final String DETAIL = "{\"id\":\"s1\",\"title\":\"党课讲义\",\"sourceCategoryName\":\"文件\",\"origin\":\"人民网\","
            + "\"publishTime\":\"2016-01-05\",\"summary\":\"两学一做\",\"commentCount\":2,\"praiseCount\":1,\"isPraise\":\"0\"}";
    /**
     * Comment c1 by u2 carries one reply from u3 to 李四; comment c2 is by u1, the signed-in user.
     */
    static final String COMMENTS = "{\"totalRows\":2,\"rows\":[{\"commentId\":\"c1\",\"fromUser\":\"u2\",\"commentUserName\":\"李四\",\"content\":\"很好\","
            + "\"replyList\":[{\"replyId\":\"r1\",\"fromUser\":\"u3\",\"fromUserName\":\"王五\",\"toUserName\":\"李四\",\"content\":\"同意\"}]},"
            + "{\"commentId\":\"c2\",\"fromUser\":\"u1\",\"commentUserName\":\"张三\",\"content\":\"我的看法\"}]}";

    private DycdDetailActivity_ open() {
        NeighborhoodCircleApp.sAccount = new Gson().fromJson(account("u1", AREA), Account.class);
        server.put("FXPARTY1501", DETAIL);
        server.put("FXPARTY0304", COMMENTS);
        server.put("FXPARTY0402", "{\"totalRows\":1,\"rows\":[{\"userId\":\"u3\",\"userName\":\"王五\",\"praiseTime\":\"2016-01-06\"}]}");
        for (String code : new String[] {"FXPARTY0401", "FXPARTY0301", "FXPARTY0302", "FXPARTY0303"}) {
            server.put(code, "{}");
        }
        return start(DycdDetailActivity_.class, new Intent().putExtra("dycd_source_id", "s1").putExtra("type", "3"));
    }

    /** The user writes the text in the reply screen the detail opened, and sends it. */
    private static void answer(Activity from, int requestCode, String text) {
        // The detail starts the reply screen for a result, and the request code tells a new
        // comment apart from a reply to one.
        ShadowActivity.IntentForResult reply = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(ReplyActivity_.class.getName(), reply.intent.getComponent().getClassName());
        assertEquals(requestCode, reply.requestCode);
        // The detail sends its request only on RESULT_OK with the text under tag_comment_info;
        // settle lets that request finish.
        shadowOf(from).receiveResult(reply.intent, Activity.RESULT_OK, new Intent().putExtra("tag_comment_info", text));
        settle();
    }

    private static View row(DycdDetailActivity detail, int index) {
        // Position 0 holds the detail's header, so comment index i sits at i + 1. Scrolling first
        // gets the row laid out, because a RecyclerView only has view holders for bound positions.
        detail.mCommentListView.scrollToPosition(index + 1);
        settle();
        return detail.mCommentListView.findViewHolderForAdapterPosition(index + 1).itemView;
    }

    @Test
    public void theStudyShowsItsCommentsAndPraisesAndTheUserPraisesCommentsRepliesAndDeletes() {
        DycdDetailActivity_ detail = open();
        assertEquals("s1", sent("FXPARTY1501").fields.get("id"));
        assertEquals("u1", sent("FXPARTY1501").fields.get("userId"));
        assertEquals("s1", sent("FXPARTY0304").fields.get("targetId"));
        String page = texts(detail.mCommentListView);
        // The header joins category with title, and labels the source and the summary; the
        // indicator shows the comment and praise counts.
        assertTrue(page, page.contains("【文件】党课讲义") && page.contains("来源：人民网") && page.contains("简介:两学一做"));
        assertTrue(page, page.contains("评论 2") && page.contains("赞 1"));
        View header = (View) detail.findViewById(R.id.layout_dycd_title).getParent();
        // The header must span the list's full width, and its summary must be visible within it.
        assertEquals(detail.mCommentListView.getWidth(), header.getWidth());
        assertSeen(header, detail.findViewById(R.id.layout_dycd_summary));
        assertTrue(page, page.contains("很好") && page.contains("王五 回复 李四"));
        assertTrue(texts(row(detail, 1)).contains("我的看法"));

        // The indicator's second tab loads the praise list using the detail's type, which is 3
        // here.
        click(((android.view.ViewGroup) detail.mIndicator).getChildAt(1));
        assertEquals("3", sent("FXPARTY0402").fields.get("type"));
        assertTrue(texts(detail.mCommentListView).contains("2016-01-06"));

        // Praise sends praise type 1 for the study and raises the count from 1 to 2 in place.
        click(detail.praise);
        StubServer.Request praise = sent("FXPARTY0401");
        assertEquals("1", praise.fields.get("praiseType"));
        assertEquals("s1", praise.fields.get("targetId"));
        assertTrue(texts(detail.mIndicator).contains("赞 2"));

        click(detail.reply);
        // A new comment is sent with type 4 and the study id, and the count goes from 2 to 3.
        answer(detail, DycdDetailActivity.POST_COMMENT_REQUEST_CODE, "好文章");
        StubServer.Request comment = sent("FXPARTY0301");
        assertEquals("好文章", comment.fields.get("comment"));
        assertEquals("4", comment.fields.get("type"));
        assertEquals("s1", comment.fields.get("targetId"));
        assertTrue(texts(detail.mIndicator).contains("评论 3"));

        // Comment c1 belongs to another user, so the menu hides delete. The reply is addressed to
        // that comment and to its author u2.
        click(row(detail, 0).findViewById(R.id.dycd_item_content_tv));
        CommentMenuDialog menu = (CommentMenuDialog) ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, menu.mDeleteTv.getVisibility());
        click(menu.mReplyTv);
        answer(detail, DycdDetailActivity.REPLY_COMMENT_REQUEST_CODE, "谢谢");
        StubServer.Request reply = sent("FXPARTY0302");
        assertEquals("c1", reply.fields.get("commentId"));
        assertEquals("u2", reply.fields.get("toUserId"));
        assertEquals("谢谢", reply.fields.get("comment"));

        // Comment c2 is the user's own, so the menu hides reply. Delete asks for confirmation,
        // then sends c2 and lowers the count back to 2.
        click(row(detail, 1).findViewById(R.id.dycd_item_content_tv));
        menu = (CommentMenuDialog) ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, menu.mReplyTv.getVisibility());
        click(menu.mDeleteTv);
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(confirm.findViewById(R.id.dialog_yes));
        assertEquals("c2", sent("FXPARTY0303").fields.get("commentId"));
        assertTrue(texts(detail.mIndicator).contains("评论 2"));
    }

    @Test
    public void theReplyScreenGivesTheTextBack() {
        ReplyActivity_ reply = start(ReplyActivity_.class, new Intent().putExtra("name", "李四"));
        // The hint names the person being replied to; sure returns the typed text with RESULT_OK
        // and closes the screen.
        assertEquals("回复李四:", reply.mContentEdt.getHint().toString());
        reply.mContentEdt.setText("谢谢");
        click(reply.findViewById(R.id.sure_btn));
        assertEquals(Activity.RESULT_OK, shadowOf(reply).getResultCode());
        assertEquals("谢谢", shadowOf(reply).getResultIntent().getStringExtra("tag_comment_info"));
        assertTrue(reply.isFinishing());
    }

    @Test
    public void commentsComeTenAPageAndAGuestIsSentToLogInToPraise() {
        // Ten comments, c1 to c10 from u2, make one full page out of a total of 20.
        StringBuilder rows = new StringBuilder();
        for (int i = 1; i <= 10; i++) {
            rows.append(i > 1 ? "," : "").append("{\"commentId\":\"c").append(i).append("\",\"fromUser\":\"u2\",\"content\":\"评论").append(i).append("\"}");
        }
        server.put("FXPARTY1501", DETAIL);
        server.put("FXPARTY0304", "{\"totalRows\":20,\"rows\":[" + rows + "]}");
        DycdDetailActivity_ detail = start(DycdDetailActivity_.class, new Intent().putExtra("dycd_source_id", "s1").putExtra("type", "5"));
        // Without an account the detail still loads, sending user id 1.
        assertEquals("1", sent("FXPARTY1501").fields.get("userId"));
        // Reaching the end asks for page 2. Reaching it again makes no third request, since 20 of
        // 20 comments are then loaded.
        scrollToEnd(detail.mCommentListView);
        assertEquals("2", sent("FXPARTY0304").fields.get("pageIndex"));
        scrollToEnd(detail.mCommentListView);
        assertEquals(2, count("FXPARTY0304"));

        // When a guest taps praise, the host login opens instead and no praise is sent.
        click(detail.praise);
        assertEquals("com.iflytek.smartzone.activity.LoginActivity", next(detail).getComponent().getClassName());
        assertEquals(0, count("FXPARTY0401"));
    }

    @Test
    public void praiseDoesNothingWhileTheStudyFailedToLoad() {
        NeighborhoodCircleApp.sAccount = new Gson().fromJson(account("u1", AREA), Account.class);
        // A null reply leaves the detail unloaded, and praise then sends nothing.
        server.put("FXPARTY1501", null);
        DycdDetailActivity_ detail = start(DycdDetailActivity_.class, new Intent().putExtra("dycd_source_id", "s1").putExtra("type", "3"));
        click(detail.praise);
        assertEquals(0, count("FXPARTY0401"));
    }
}

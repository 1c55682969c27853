/*
 * Covers the party meetings feature: the meeting list, the notice list, a notice's detail, and a
 * meeting's detail with its comments. Each test stubs FXPARTY replies by request code and starts a
 * screen. It then feeds the intents that screen starts into start, so one test walks from the list
 * through the notices to a detail. Comments are written through ReplyActivity_ results and a
 * CommentMenuDialog, and deleted after a DeleteTopicDialog confirms. Each comment change reloads
 * the comments, which shows as another FXPARTY0304 request. The last test checks that paging stops
 * at the last page and that an empty list shows the empty state.
 */
package com.iflytek.socialdy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.iflytek.socialdy.R;
import com.iflytek.socialdy.ScreenTestBase;
import com.iflytek.socialdy.ui.CommentMenuDialog;
import com.iflytek.socialdy.ui.DeleteTopicDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ShykActivityTest extends ScreenTestBase {

    /**
     * A RecyclerView binds no rows until it is measured and laid out, so this gives it a fixed 480
     * by 800 pass before texts or row lookups read it.
     */
    static RecyclerView laidOut(RecyclerView list) {
        list.measure(480, 800);
        list.layout(0, 0, 480, 800);
        return list;
    }

    @Test
    public void meetingsShowTheUnreadCountAndTheNoticesOpenAndReadingOneCountsAgain() {
        member("u1", "1");
        // The unread-count reply is a bare JSON string, shown as 您有3条新消息.
        server.put("FXPARTY1701", "\"3\"");
        server.put("FXPARTY1704", "{\"totalRows\":1,\"rows\":[{\"title\":\"支部大会\",\"partyBranchName\":\"第一支部\","
                + "\"publishTime\":\"2016-06-01\",\"meetingSourceId\":\"m1\",\"isAccessory\":1}]}");
        server.put("FXPARTY1702", "{\"totalRows\":1,\"rows\":[{\"noticeId\":\"n1\",\"title\":\"开会通知\",\"partyBranchName\":\"第一支部\"}]}");
        server.put("FXPARTY1703", "{\"title\":\"开会通知\",\"partyBranchName\":\"第一支部\",\"publishTime\":\"2016-06-02\",\"body\":\"周五下午开会\"}");
        ShykActivity_ shyk = start(ShykActivity_.class, new Intent());

        assertEquals("u1", sent("FXPARTY1701").fields.get("userId"));
        // The meeting list starts at page 1.
        assertEquals("1", sent("FXPARTY1704").fields.get("currentPageNo"));
        assertEquals("您有3条新消息", shyk.txtNewsTip.getText().toString());
        ListView meetings = shyk.mPrjLv.getRefreshableView();
        String rows = texts(meetings);
        assertTrue(rows, rows.contains("支部大会") && rows.contains("第一支部") && rows.contains("2016-06-01"));
        click(PartyBranchActivityTest.row(meetings, "支部大会"));
        // Clicking a meeting row starts its detail with the row's meetingSourceId as source_id.
        assertEquals("m1", next(shyk).getStringExtra("source_id"));

        click(shyk.viewNotify);
        // The intent the meeting list started is passed to start, so the notice list runs as it
        // would when opened from there.
        NoticeListActivity_ notices = start(NoticeListActivity_.class, next(shyk));
        // Notices are asked for 15 per page.
        assertEquals("15", sent("FXPARTY1702").fields.get("pageSize"));
        RecyclerView list = laidOut(notices.mRecyclerView);
        click(PartyBranchActivityTest.row(list, "开会通知"));
        Intent open = next(notices);
        assertEquals("n1", open.getStringExtra("notice_id"));
        ShykNoticeDetailActivity_ notice = start(ShykNoticeDetailActivity_.class, open);
        assertEquals("n1", sent("FXPARTY1703").fields.get("noticeId"));
        assertEquals("周五下午开会", notice.txtDetailContent.getText().toString());
        assertEquals("2016-06-02", notice.txtDetailDate.getText().toString());
        // Opening a notice makes the unread count be requested again, giving two FXPARTY1701
        // requests.
        assertEquals(2, count("FXPARTY1701"));

        click(notice.findViewById(R.id.back_btn));
        click(notices.findViewById(R.id.back_btn));
        click(shyk.findViewById(R.id.back));
        // Back on each of the three screens finishes it.
        assertTrue(notice.isFinishing() && notices.isFinishing() && shyk.isFinishing());
    }

    @Test
    public void aMeetingShowsItsDetailAndCommentsAndTakesACommentAReplyAndADeletion() {
        member("u1", "1");
        server.put("FXPARTY1705", "{\"title\":\"支部大会\",\"partyBranchName\":\"第一支部\",\"publishTime\":\"2016-06-01\","
                + "\"body\":\"<p>议程</p>\",\"accessoryList\":[{\"accessoryName\":\"议程.doc\",\"accessoryUrl\":\"http://127.0.0.1/a.doc\"}]}");
        // totalRows is 12 while the page holds only two rows; the tab must show 12.
        server.put("FXPARTY0304", "{\"totalRows\":12,\"rows\":[{\"commentId\":\"c1\",\"fromUser\":\"u2\",\"commentUserName\":\"李四\",\"content\":\"同意\"},"
                + "{\"commentId\":\"c2\",\"fromUser\":\"u1\",\"commentUserName\":\"张三\",\"content\":\"收到\"}]}");
        // Empty-string replies let posting, replying and deleting go through.
        server.put("FXPARTY0301", "\"\"");
        server.put("FXPARTY0302", "\"\"");
        server.put("FXPARTY0303", "\"\"");
        ShykMeetingDetailActivity_ meeting = start(ShykMeetingDetailActivity_.class, new Intent().putExtra("source_id", "m1"));

        assertEquals("m1", sent("FXPARTY1705").fields.get("meetingSourceId"));
        assertEquals("m1", sent("FXPARTY0304").fields.get("targetId"));
        // the attachments show a moment later
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        RecyclerView comments = laidOut(meeting.mCommentListView);
        String shown = texts(comments);
        assertTrue(shown, shown.contains("支部大会") && shown.contains("附件（1）") && shown.contains("同意"));
        // the tab counts every comment, not the rows of one page
        assertTrue(shown, shown.contains("评论（12）"));

        click(meeting.mSendCommentLayout);
        Intent write = next(meeting);
        assertEquals(ReplyActivity_.class.getName(), write.getComponent().getClassName());
        // Returning ReplyActivity_'s result with tag_comment_info makes the screen post the text
        // as FXPARTY0301 with type 4.
        shadowOf(meeting).receiveResult(write, Activity.RESULT_OK, new Intent().putExtra("tag_comment_info", "好"));
        settle();
        assertEquals("好", sent("FXPARTY0301").fields.get("comment"));
        assertEquals("4", sent("FXPARTY0301").fields.get("type"));
        // Posting reloads the comments: one load at start plus one after posting makes two.
        assertEquals(2, count("FXPARTY0304"));

        // another's comment: reply
        click(PartyBranchActivityTest.row(laidOut(meeting.mCommentListView), "同意").findViewById(R.id.shyk_meeting_comment_item_content_tv));
        CommentMenuDialog menu = (CommentMenuDialog) ShadowDialog.getLatestDialog();
        // A comment whose fromUser is another user gets a menu without delete; one by the member
        // ("u1") gets one without reply.
        assertEquals(View.GONE, menu.mDeleteTv.getVisibility());
        click(menu.mReplyTv);
        Intent reply = next(meeting);
        shadowOf(meeting).receiveResult(reply, Activity.RESULT_OK, new Intent().putExtra("tag_comment_info", "我也同意"));
        settle();
        // The reply carries the clicked comment's id, and that comment's author as toUserId.
        assertEquals("c1", sent("FXPARTY0302").fields.get("commentId"));
        assertEquals("u2", sent("FXPARTY0302").fields.get("toUserId"));
        assertEquals("我也同意", sent("FXPARTY0302").fields.get("comment"));

        // one's own comment: delete, after confirming
        click(PartyBranchActivityTest.row(laidOut(meeting.mCommentListView), "收到").findViewById(R.id.shyk_meeting_comment_item_content_tv));
        menu = (CommentMenuDialog) ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, menu.mReplyTv.getVisibility());
        click(menu.mDeleteTv);
        DeleteTopicDialog confirm = (DeleteTopicDialog) ShadowDialog.getLatestDialog();
        click(confirm.findViewById(R.id.dialog_yes));
        assertEquals("c2", sent("FXPARTY0303").fields.get("commentId"));
        // Four loads in all: the first, then one each after the post, the reply and the deletion.
        assertEquals(4, count("FXPARTY0304"));
    }

    @Test
    public void listsStopAtTheirLastPageAndAnEmptyListSaysSo() {
        member("u1", "1");
        server.put("FXPARTY1704", "{\"totalRows\":0,\"rows\":[]}");
        ShykActivity_ shyk = start(ShykActivity_.class, new Intent());
        // totalRows 0 puts the meeting list's state view into EMPTY.
        assertEquals(com.kennyc.view.MultiStateView.ViewState.EMPTY, shyk.mPrjStateV.getViewState());

        StringBuilder rows = new StringBuilder();
        // Fifteen notices equal the page size of 15 and a total of 15, so scrolling to the end
        // must not ask for a second page.
        for (int i = 1; i <= 15; i++) {
            rows.append(i > 1 ? "," : "").append("{\"noticeId\":\"n").append(i).append("\",\"title\":\"通知").append(i).append("\"}");
        }
        server.put("FXPARTY1702", "{\"totalRows\":15,\"rows\":[" + rows + "]}");
        NoticeListActivity_ notices = start(NoticeListActivity_.class, new Intent());
        scrollToEnd(laidOut(notices.mRecyclerView));
        // fifteen notices are one page
        assertEquals(1, count("FXPARTY1702"));

        StringBuilder comments = new StringBuilder();
        // Ten comments against totalRows 12: the first load has 10 rows and the second asks for
        // pageIndex 2. The two pages then reach the total, so a third load sends no request.
        for (int i = 1; i <= 10; i++) {
            comments.append(i > 1 ? "," : "").append("{\"commentId\":\"c").append(i).append("\",\"content\":\"评论").append(i).append("\"}");
        }
        server.put("FXPARTY0304", "{\"totalRows\":12,\"rows\":[" + comments + "]}");
        ShykMeetingDetailActivity_ meeting = start(ShykMeetingDetailActivity_.class, new Intent().putExtra("source_id", "m1"));
        meeting.onLoadMore();
        settle();
        assertEquals("2", sent("FXPARTY0304").fields.get("pageIndex"));
        meeting.onLoadMore();
        settle();
        assertEquals(2, count("FXPARTY0304"));
        // The tab still shows the total of 12 after paging.
        assertTrue(texts(laidOut(meeting.mCommentListView)).contains("评论（12）"));
    }
}

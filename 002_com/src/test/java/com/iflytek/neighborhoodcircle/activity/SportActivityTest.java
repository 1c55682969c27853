/*
 * Robolectric tests of SportActivity, the detail screen for a topic (type 1) or an activity (type
 * 2) whose body is a BridgeWebView. Helpers open either kind with a prepared server answer, send
 * bridge messages as if from the page, and read back the last JavaScript the screen evaluated into
 * the page. The tests cover loading, praise and comment, an author deleting a comment and the
 * topic, a reader replying and sharing, sign-up and cancel on an activity, image and person taps,
 * a guest's praise, and a bus event for another topic.
 */
package com.iflytek.neighborhoodcircle.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.iflytek.neighborhoodcircle.R;
import com.iflytek.neighborhoodcircle.ScreenTestBase;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SportActivityTest extends ScreenTestBase {

    /**
     * Opens topic t1 written by author. A null userId leaves out user_info, so the screen runs as
     * a guest. The answer starts at praiseCount 2 and isPrise 0, the values the praise and bus
     * tests compare against.
     */
    private SportActivity openTopic(String userId, String author) {
        server.put("NAFC0810", "{\"id\":\"t1\",\"type\":\"1\",\"content\":\"周末一起打球\",\"createUserId\":\"" + author
                + "\",\"praiseCount\":\"2\",\"isPrise\":\"0\"}");
        Intent intent = new Intent().putExtra("id", "t1").putExtra("type", "1");
        if (userId != null) {
            intent.putExtra("user_info", account(userId, AREA));
        }
        return start(SportActivity_.class, intent);
    }

    /**
     * Opens activity a1, created by u2, as the logged-in u1 with the NAFC0802 answer ready.
     */
    private SportActivity openActivity() {
        server.put("NAFC0802", "{\"id\":\"a1\",\"type\":\"2\",\"title\":\"小区义卖\",\"createUserId\":\"u2\",\"praiseCount\":\"0\",\"isPrise\":\"0\"}");
        return start(SportActivity_.class, new Intent().putExtra("id", "a1").putExtra("type", "2")
                .putExtra("user_info", account("u1", AREA)));
    }

    /**
     * The web view is taken as child 0 of mRootLayout, so the layout must keep it first.
     */
    private static BridgeWebView page(SportActivity sport) {
        return (BridgeWebView) sport.mRootLayout.getChildAt(0);
    }

    /**
     * Builds the bridge envelope of handlerName plus data. JSONObject.quote makes data a quoted
     * JSON string, so the payload arrives as text. settle() is called before returning, so callers
     * can check right away.
     */
    private static void fromPage(SportActivity sport, String handler, String data) {
        page(sport).handleMessageFromPage("{\"handlerName\":\"" + handler + "\",\"data\":" + JSONObject.quote(data) + "}");
        settle();
    }

    /**
     * Only the latest evaluated script is kept, so each check must come right after the action
     * that produced it.
     */
    private static String toPage(SportActivity sport) {
        return shadowOf(page(sport)).getLastEvaluatedJavascript();
    }

    @Test
    public void aTopicLoadsItsPageAndIsPraisedAndCommentedOn() {
        SportActivity sport = openTopic("u1", "u2");
        assertEquals("t1", sent("NAFC0810").fields.get("blogId"));
        // The page URL carries userId, topicId, an empty adminUserName and permissions=1. Only
        // this prefix is checked.
        assertTrue(shadowOf(page(sport)).getLastLoadedUrl().startsWith(server.url()
                + "/resources_fx/h5/nafc/topic.html?userId=u1&topicId=t1&adminUserName=&permissions=1"));

        server.put("NAFC0401", "true");
        // A praise sends praiseType 1 for target t1, calls refreshFavCount in the page and raises
        // the count from 2 to 3.
        click(sport.mPraiseLayout);
        assertEquals("1", sent("NAFC0401").fields.get("praiseType"));
        assertEquals("t1", sent("NAFC0401").fields.get("targetId"));
        assertTrue(toPage(sport).contains("refreshFavCount"));
        assertEquals("3", sport.mTopicBean.praiseCount);

        click(sport.mReplyLayout);
        // Reply opens ReplyActivity for a result. Feeding back RESULT_OK with tag_comment_info
        // posts that text as a type 2 comment through NAFC0301.
        Intent reply = shadowOf(sport).getNextStartedActivityForResult().intent;
        assertEquals(ReplyActivity_.class.getName(), reply.getComponent().getClassName());
        server.put("NAFC0301", "true");
        shadowOf(sport).receiveResult(reply, Activity.RESULT_OK, new Intent().putExtra("tag_comment_info", "算我一个"));
        settle();
        assertEquals("算我一个", sent("NAFC0301").fields.get("comment"));
        assertEquals("2", sent("NAFC0301").fields.get("type"));
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertTrue(toPage(sport).contains("refreshCommentCount"));
    }

    @Test
    public void theAuthorRepliesToOrDeletesACommentAndDeletesTheTopic() {
        // Here u1 is the author, so a comment tap offers del_btn. In the reader test the same tap
        // opens a reply screen at once.
        SportActivity sport = openTopic("u1", "u1");
        fromPage(sport, "onCommentItemClick", "{\"userName\":\"李四\",\"commentId\":\"m1\",\"userId\":\"u2\"}");
        server.put("NAFC0303", "true");
        click(sport.getWindow().getDecorView().findViewById(R.id.del_btn));
        // Deleting goes through a confirm dialog, and NAFC0303 is checked only after mDoBtn.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.mDoBtn));
        assertEquals("m1", sent("NAFC0303").fields.get("commentId"));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());

        // The rightbtn menu gives the author del_item. Confirming it sends NAFC0809 for t1 and
        // finishes the screen.
        click(sport.findViewById(R.id.rightbtn));
        click(latestPopup().getContentView().findViewById(R.id.del_item));
        server.put("NAFC0809", "true");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.mDoBtn));
        assertEquals("t1", sent("NAFC0809").fields.get("blogId"));
        assertTrue(sport.isFinishing());
    }

    @Test
    public void aReaderRepliesToAnotherCommentAndSharesTheTopic() {
        SportActivity sport = openTopic("u1", "u2");
        fromPage(sport, "onCommentItemClick", "{\"userName\":\"李四\",\"commentId\":\"m1\",\"userId\":\"u2\"}");
        Intent reply = shadowOf(sport).getNextStartedActivityForResult().intent;
        assertEquals("李四", reply.getStringExtra("name"));
        server.put("NAFC0302", "true");
        shadowOf(sport).receiveResult(reply, Activity.RESULT_OK, new Intent().putExtra("tag_comment_info", "同意"));
        settle();
        // A reply to a comment sends NAFC0302 with the comment's userId as toUserId and its
        // commentId.
        assertEquals("u2", sent("NAFC0302").fields.get("toUserId"));
        assertEquals("m1", sent("NAFC0302").fields.get("commentId"));

        click(sport.findViewById(R.id.rightbtn));
        // For a reader the menu hides del_item, leaving share_item.
        assertEquals(android.view.View.GONE, latestPopup().getContentView().findViewById(R.id.del_item).getVisibility());
        click(latestPopup().getContentView().findViewById(R.id.share_item));
        Intent share = next(sport);
        assertEquals("com.iflytek.smartzone.activity.DialogShareActivity", share.getComponent().getClassName());
        // The share link is the server URL plus the share page path and the topic id.
        assertEquals(server.url() + "/resources_fx/h5/nafc/topic-share.html?topicId=t1", share.getStringExtra("linkUrl"));
    }

    @Test
    public void anActivityPageSignsUpListsAndCancels() {
        SportActivity sport = openActivity();
        assertEquals("a1", sent("NAFC0802").fields.get("activityId"));
        // signUpActive from the page starts SignActivity for a result with the activity id.
        // RESULT_OK then toasts and calls applyCallback in the page.
        fromPage(sport, "signUpActive", "{}");
        Intent sign = shadowOf(sport).getNextStartedActivityForResult().intent;
        assertEquals(SignActivity_.class.getName(), sign.getComponent().getClassName());
        assertEquals("a1", sign.getStringExtra("id"));
        shadowOf(sport).receiveResult(sign, Activity.RESULT_OK, new Intent().putExtra("phone", "13800000000"));
        settle();
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        assertTrue(toPage(sport).contains("applyCallback"));

        // onRegClick passes applyCount on as person_number to the applicants list.
        fromPage(sport, "onRegClick", "{\"applyCount\":\"3\"}");
        Intent people = next(sport);
        assertEquals(RegPersonListActivity_.class.getName(), people.getComponent().getClassName());
        assertEquals("3", people.getStringExtra("person_number"));

        // Cancelling asks first. NAFC0806 is checked only after mDoBtn, followed by
        // applyCancelCallback.
        fromPage(sport, "cancelSignUpActive", "{}");
        server.put("NAFC0806", "true");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.mDoBtn));
        assertEquals("a1", sent("NAFC0806").fields.get("activityId"));
        assertEquals("已取消报名", ShadowToast.getTextOfLatestToast());
        assertTrue(toPage(sport).contains("applyCancelCallback"));
    }

    @Test
    public void thePageOpensImagesAndPeople() {
        SportActivity sport = openActivity();
        // imgsUrl is a JSON array inside a string. The list is passed on comma-joined with index
        // 1, and the preview then shows 2, one more than the index.
        fromPage(sport, "onImgClick", "{\"index\":\"1\",\"imgsUrl\":\"[\\\"http://h/a.png\\\",\\\"http://h/b.png\\\"]\"}");
        Intent images = next(sport);
        assertEquals("ImageDetailActivity", images.getAction());
        assertEquals("http://h/a.png,http://h/b.png", images.getStringExtra("url"));
        PreviewActivity preview = start(PreviewActivity.class, images);
        assertEquals("2", ((android.widget.TextView) preview.findViewById(R.id.tv_position)).getText().toString());

        fromPage(sport, "onPersonIconClick", "{\"userId\":\"u2\"}");
        assertEquals("u2", next(sport).getStringExtra("id"));
    }

    @Test
    public void aGuestWhoPraisesIsSentToLogIn() {
        SportActivity sport = openTopic(null, "u2");
        // A guest's detail request still carries the userId asserted here rather than a logged-in
        // one.
        assertEquals("9527", sent("NAFC0810").fields.get("userId"));
        click(sport.mPraiseLayout);
        // A guest's praise opens LoginActivity instead and sends no NAFC0401.
        assertEquals("com.iflytek.smartzone.activity.LoginActivity", next(sport).getComponent().getClassName());
        assertEquals(0, count("NAFC0401"));
    }

    @Test
    public void anotherTopicsPraiseLeavesThisOneAlone() {
        SportActivity sport = openTopic("u1", "u2");
        // A praised TopicBean for t9 is posted on the message bus. Its id differs from t1, so the
        // screen must keep praiseCount 2 and isPrise 0.
        com.iflytek.neighborhoodcircle.bean.TopicBean other = new com.iflytek.neighborhoodcircle.bean.TopicBean();
        other.id = "t9";
        other.isPrise = "1";
        other.praiseCount = "40";
        com.iflytek.socialservices.lib.utils.MessageBus.getBusInstance().post(other);
        assertEquals("2", sport.mTopicBean.praiseCount);
        assertEquals("0", sport.mTopicBean.isPrise);
    }
}

/*
 * Drives SportActivity, which shows a topic (type 1, FXPARTY0810) or an activity (type 2,
 * FXPARTY0802) in a BridgeWebView and talks with the page in both directions. fromPage feeds in a
 * bridge message as if the page had called a native handler. toPage reads the last JavaScript the
 * activity evaluated back into the page. Together with the stubbed replies and the intents the
 * activity starts, these check praise, comments, replies, deletion, sharing, sign-up, image
 * preview, and the login redirect for a visitor.
 */
package com.iflytek.socialdy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.iflytek.socialdy.R;
import com.iflytek.socialdy.ScreenTestBase;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

public class SportActivityTest extends ScreenTestBase {

    /**
     * The author is a parameter, so a test can run as the topic's author or as a reader; the topic
     * starts with 2 praises, not yet praised.
     */
    private SportActivity openTopic(String author) {
        server.put("FXPARTY0810", "{\"id\":\"t1\",\"type\":\"1\",\"content\":\"周末一起学习\",\"createUserId\":\"" + author
                + "\",\"praiseCount\":\"2\",\"isPrise\":\"0\"}");
        return start(SportActivity_.class, new Intent().putExtra("id", "t1").putExtra("type", "1"));
    }

    private SportActivity openActivity() {
        server.put("FXPARTY0802", "{\"id\":\"a1\",\"type\":\"2\",\"content\":\"植树活动\",\"createUserId\":\"u2\",\"praiseCount\":\"0\",\"isPrise\":\"0\"}");
        return start(SportActivity_.class, new Intent().putExtra("id", "a1").putExtra("type", "2"));
    }

    private static BridgeWebView page(SportActivity sport) {
        // The web view is the first child of mRootLayout.
        return (BridgeWebView) sport.mRootLayout.getChildAt(0);
    }

    private static void fromPage(SportActivity sport, String handler, String data) {
        // Wraps data in the bridge's envelope as a quoted JSON string, e.g. {"data":"ready"}
        // becomes "{\"data\":\"ready\"}". settle then lets the handler's posted work run.
        page(sport).handleMessageFromPage("{\"handlerName\":\"" + handler + "\",\"data\":" + JSONObject.quote(data) + "}");
        settle();
    }

    private static String toPage(SportActivity sport) {
        return shadowOf(page(sport)).getLastEvaluatedJavascript();
    }

    @Test
    public void aTopicPageIsPraisedCommentedOnAndShared() {
        DyjlActivityTest.partyMember("u1");
        SportActivity sport = openTopic("u2");
        assertEquals("t1", sent("FXPARTY0810").fields.get("blogId"));
        String url = shadowOf(page(sport)).getLastLoadedUrl();
        // The page URL carries the member id and the topic id, and ends with permissions=1.
        assertTrue(url, url.startsWith(server.url() + "/h5/topic.html?userId=u1&topicId=t1&adminUserName=")
                && url.endsWith("&permissions=1"));
        // The page's sendInitData call is delivered before anything is clicked.
        fromPage(sport, "sendInitData", "{\"data\":\"ready\"}");

        server.put("FXPARTY0401", "true");
        click(sport.findViewById(R.id.menu_praise_layout));
        assertEquals("1", sent("FXPARTY0401").fields.get("praiseType"));
        assertEquals("t1", sent("FXPARTY0401").fields.get("targetId"));
        assertTrue(toPage(sport).contains("refreshFavCount"));
        // Praising sends praiseType 1 for the topic, pushes refreshFavCount into the page and
        // raises praiseCount from 2 to 3.
        assertEquals("3", sport.mTopicBean.praiseCount);

        click(sport.findViewById(R.id.menu_reply_layout));
        Intent reply = shadowOf(sport).getNextStartedActivityForResult().intent;
        assertEquals(ReplyActivity_.class.getName(), reply.getComponent().getClassName());
        // The reply editor is started from the real intent so the text goes through its own
        // button.
        ReplyActivity writer = start(ReplyActivity_.class, reply);
        ((TextView) writer.findViewById(R.id.edt_comment_text)).setText("说得好");
        click(writer.findViewById(R.id.sure_btn));
        // Stubbed only now, because the comment is posted when the editor's result reaches the
        // topic, not when the editor closes.
        server.put("FXPARTY0301", "true");
        shadowOf(sport).receiveResult(reply, shadowOf(writer).getResultCode(), shadowOf(writer).getResultIntent());
        settle();
        assertEquals("说得好", sent("FXPARTY0301").fields.get("comment"));
        // Topic comments post with type 2.
        assertEquals("2", sent("FXPARTY0301").fields.get("type"));
        assertTrue(toPage(sport).contains("refreshCommentCount"));

        click(sport.findViewById(R.id.img_btn));
        // For a reader the menu popup hides delete.
        assertEquals(View.GONE, latestPopup().getContentView().findViewById(R.id.pop_del).getVisibility());
        click(latestPopup().getContentView().findViewById(R.id.pop_share));
        Intent share = next(sport);
        assertEquals("com.iflytek.smartzone.activity.DialogShareActivity", share.getComponent().getClassName());
        assertEquals(server.url() + "/h5/topic-share.html?topicId=t1", share.getStringExtra("linkUrl"));
    }

    @Test
    public void theAuthorDeletesACommentThenTheTopic() {
        DyjlActivityTest.partyMember("u1");
        SportActivity sport = openTopic("u1");
        fromPage(sport, "onCommentItemClick", "{\"userName\":\"李四\",\"commentId\":\"m1\",\"userId\":\"u2\"}");
        // For the author, clicking a comment brings up a delete dialog, and deleting asks for
        // confirmation.
        click(sport.mDelReplyDialog.getHolderView().findViewById(R.id.tv_del));
        server.put("FXPARTY0303", "true");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes));
        assertEquals("m1", sent("FXPARTY0303").fields.get("commentId"));
        // The escaped quotes match "orient":"0" inside a JSON string within the evaluated script.
        assertTrue(toPage(sport).contains("\\\"orient\\\":\\\"0\\\""));

        click(sport.findViewById(R.id.img_btn));
        click(latestPopup().getContentView().findViewById(R.id.pop_del));
        server.put("FXPARTY0809", "true");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes));
        assertEquals("t1", sent("FXPARTY0809").fields.get("blogId"));
        // Confirming the topic's deletion sends its id and finishes the screen.
        assertTrue(sport.isFinishing());
    }

    @Test
    public void aReaderRepliesToAComment() {
        DyjlActivityTest.partyMember("u1");
        SportActivity sport = openTopic("u2");
        fromPage(sport, "onCommentItemClick", "{\"userName\":\"李四\",\"commentId\":\"m1\",\"userId\":\"u2\"}");
        Intent reply = shadowOf(sport).getNextStartedActivityForResult().intent;
        // For a reader, clicking a comment opens the editor addressed to the commenter, and its
        // result posts a reply to that comment and user.
        assertEquals("李四", reply.getStringExtra("name"));
        server.put("FXPARTY0302", "true");
        shadowOf(sport).receiveResult(reply, Activity.RESULT_OK, new Intent().putExtra("tag_comment_info", "同意"));
        settle();
        assertEquals("u2", sent("FXPARTY0302").fields.get("toUserId"));
        assertEquals("m1", sent("FXPARTY0302").fields.get("commentId"));
    }

    @Test
    public void anActivityPageSignsUpListsAndCancels() {
        DyjlActivityTest.partyMember("u1");
        SportActivity sport = openActivity();
        assertEquals("a1", sent("FXPARTY0802").fields.get("activityId"));
        fromPage(sport, "signUpActive", "{}");
        Intent sign = shadowOf(sport).getNextStartedActivityForResult().intent;
        assertEquals(SignActivity_.class.getName(), sign.getComponent().getClassName());
        assertEquals("a1", sign.getStringExtra("id"));
        // A RESULT_OK from the sign-up form shows 报名成功 and calls applyCallback in the page.
        shadowOf(sport).receiveResult(sign, Activity.RESULT_OK, new Intent().putExtra("phone", "13800000000"));
        settle();
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        assertTrue(toPage(sport).contains("applyCallback"));

        fromPage(sport, "onRegClick", "{\"applyCount\":\"3\"}");
        Intent people = next(sport);
        assertEquals(RegPersonListActivity_.class.getName(), people.getComponent().getClassName());
        // onRegClick passes the page's applyCount as person_number along with the activity id.
        assertEquals("3", people.getStringExtra("person_number"));
        assertEquals("a1", people.getStringExtra("activity_id"));

        fromPage(sport, "cancelSignUpActive", "{}");
        server.put("FXPARTY0806", "true");
        // cancelSignUpActive asks for confirmation first; confirming sends FXPARTY0806 and calls
        // applyCancelCallback.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes));
        assertEquals("a1", sent("FXPARTY0806").fields.get("activityId"));
        assertTrue(toPage(sport).contains("applyCancelCallback"));

        fromPage(sport, "onPersonIconClick", "{\"userId\":\"u2\"}");
        Intent other = next(sport);
        assertEquals(OtherPersonActivity_.class.getName(), other.getComponent().getClassName());
        // A tap on another user's icon opens OtherPersonActivity_ with that id; the member's own
        // id opens PersonActivity_.
        assertEquals("u2", other.getStringExtra("id"));
        fromPage(sport, "onPersonIconClick", "{\"userId\":\"u1\"}");
        assertEquals(PersonActivity_.class.getName(), next(sport).getComponent().getClassName());
    }

    @Test
    public void aPageImageIsPreviewedAndSaved() throws Exception {
        // A real 4x4 PNG in the cache gives the save step a file to copy.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "tree.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        SportActivity sport = openActivity();
        // imgsUrl is itself a JSON array inside a string; index "1" selects the local file, so the
        // preview shows position 2 on pager item 1.
        fromPage(sport, "onImgClick", "{\"index\":\"1\",\"imgsUrl\":\"[\\\"http://h/a.png\\\",\\\"file://" + png.getPath() + "\\\"]\"}");
        Intent images = next(sport);
        assertEquals("ImageDetailActivity", images.getAction());
        PreviewActivity preview = start(PreviewActivity.class, images);
        assertEquals("2", ((TextView) preview.findViewById(R.id.photo_pos)).getText().toString());
        assertEquals(1, ((ViewPager) preview.findViewById(R.id.pager)).getCurrentItem());

        File saved = new File(Environment.getExternalStorageDirectory(), "myFolder/tree.png");
        click(preview.findViewById(R.id.change_icon));
        // The save finishes asynchronously, so the test waits until the copy has bytes before
        // reading the toast.
        waitUntil(() -> saved.length() > 0);
        assertEquals("保存至/sdcard/myFolder/tree.png", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aVisitorWhoPraisesIsSentToLogIn() {
        SportActivity sport = openTopic("u2");
        // With no member set up, the request and the page URL carry the visitor values shown.
        assertEquals("9527", sent("FXPARTY0810").fields.get("userId"));
        assertTrue(shadowOf(page(sport)).getLastLoadedUrl().contains("userId=yke"));
        click(sport.findViewById(R.id.menu_praise_layout));
        assertEquals("com.iflytek.smartzone.activity.LoginActivity", next(sport).getComponent().getClassName());
        // A visitor's praise opens the host's LoginActivity and sends no praise request.
        assertEquals(0, count("FXPARTY0401"));
    }
}

/*
 * Tests NewTopicActivity in mode 0 for a topic and in mode 1 for an event, both tied to circle c1.
 * Photos arrive from CameraFilmActivity as a "selectedImage" result and fill a grid whose last
 * tile adds more. Each photo is uploaded to the image service before NAFC0807 publishes the topic
 * with the returned urls. Events are checked field by field and published through NAFC0801.
 */
package com.iflytek.neighborhoodcircle.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.iflytek.neighborhoodcircle.R;
import com.iflytek.neighborhoodcircle.ScreenTestBase;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

/** Drawn as on a device (native graphics), so that the photos are decoded for real. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewTopicActivityTest extends ScreenTestBase {

    private NewTopicActivity open(int mode) {
        login("u1", AREA);
        return start(NewTopicActivity_.class, new Intent().putExtra("mode", mode).putExtra("circle_id", "c1"));
    }

    /** The user adds photos through the album, which hands back the chosen paths. */
    private static void addPhotos(NewTopicActivity topic, String... paths) {
        // The add tile sits last in the grid, so clicking position count minus one opens the
        // album. The test asserts the album is opened in mode 1, and the returned paths are
        // applied after settling.
        grid(topic).performItemClick(null, grid(topic).getCount() - 1, 0);
        Intent album = shadowOf(topic).getNextStartedActivityForResult().intent;
        assertEquals(CameraFilmActivity.class.getName(), album.getComponent().getClassName());
        assertEquals(1, album.getIntExtra("mode", 0));
        shadowOf(topic).receiveResult(album, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("selectedImage", new ArrayList<String>(Arrays.asList(paths))));
        settle();
    }

    private static android.widget.GridView grid(NewTopicActivity topic) {
        return (android.widget.GridView) topic.findViewById(R.id.gridview_add);
    }

    /**
     * Picks out the stub-server requests whose path ends with the image upload path.
     */
    private static List<StubServer.Request> uploads() {
        List<StubServer.Request> uploads = new ArrayList<StubServer.Request>();
        for (StubServer.Request r : requests()) {
            if (r.path.endsWith("/iFly-Image/rest/img/upload")) {
                uploads.add(r);
            }
        }
        return uploads;
    }

    @Test
    public void aTopicWithPhotosIsUploadedThenPublished() {
        NewTopicActivity topic = open(0);
        addPhotos(topic, photo("a.png"), photo("b.png"));
        // Two photos plus the add tile make three grid items. The test waits until both photos are
        // drawn, then checks that the add tile is on screen and that the counter reads two chosen
        // out of at most five.
        assertEquals(3, grid(topic).getCount());
        waitUntil(() -> photosShown(grid(topic)) == 2);
        assertSeen(grid(topic), grid(topic).getChildAt(2));
        assertEquals("已选2张，最多5张", topic.imageText.getText().toString());
        topic.mTopticContent.setText("周末一起打球");
        server.put("NAFC0807", "true");
        // Publishing is awaited because the uploads come first. Each photo becomes one upload
        // asking for a 130x98 output. imgUrls joins the stub server's returned urls with commas,
        // and here the second url ends with b.png.
        click(topic.findViewById(R.id.right_confirm));
        waitUntil(() -> count("NAFC0807") == 1);
        assertEquals(2, uploads().size());
        assertEquals("130x98", uploads().get(0).fields.get("output"));
        StubServer.Request publish = sent("NAFC0807");
        assertEquals("周末一起打球", publish.fields.get("remark"));
        assertEquals("c1", publish.fields.get("labelId"));
        assertEquals("u1", publish.fields.get("userId"));
        String[] urls = publish.fields.get("imgUrls").split(",");
        assertEquals(2, urls.length);
        assertTrue(urls[1], urls[1].startsWith(server.url() + "/uploads/") && urls[1].endsWith("b.png"));
        assertEquals("话题发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(topic.isFinishing());
    }

    @Test
    public void aTopicNeedsText() {
        NewTopicActivity topic = open(0);
        // Empty content is refused with a toast before any request goes out.
        click(topic.findViewById(R.id.right_confirm));
        assertEquals("请填写信息！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, count("NAFC0807"));
    }

    @Test
    public void aFailedUploadPublishesNothing() {
        NewTopicActivity topic = open(0);
        addPhotos(topic, photo("c.png"));
        topic.mTopticContent.setText("有图");
        // Points the server address at port 1 on the local host, so the upload fails as the
        // awaited toast shows. The finally block restores the stub server's address even if the
        // wait fails, so later tests reach the stub again.
        System.setProperty("server.address", "http://127.0.0.1:1");
        try {
            click(topic.findViewById(R.id.right_confirm));
            waitUntil(() -> "上传图片失败，请重试！".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            System.setProperty("server.address", server.url());
        }
        // Nothing is published and the screen stays open.
        assertEquals(0, count("NAFC0807"));
        assertFalse(topic.isFinishing());
    }

    @Test
    public void anActivityIsCheckedFieldByFieldThenPublishedWithItsTimes() {
        // Mode 1 checks fields in this order: title, people count, count above zero, time, then
        // place. Checking the box lets the count of 0 through, and peopleCount is then sent as
        // "-1".
        NewTopicActivity topic = open(1);
        TextView publish = (TextView) topic.findViewById(R.id.right_confirm);
        click(publish);
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        ((TextView) topic.findViewById(R.id.new_content_et_title)).setText("小区义卖");
        ((TextView) topic.findViewById(R.id.new_content_et_desc)).setText("旧物换新");
        click(publish);
        assertEquals("请填写人数！", ShadowToast.getTextOfLatestToast());
        topic.mNumber.setText("0");
        click(publish);
        assertEquals("活动人数应大于0", ShadowToast.getTextOfLatestToast());
        topic.mCheckBox.setChecked(true);
        click(publish);
        assertEquals("请选择时间！", ShadowToast.getTextOfLatestToast());

        // Accepting the date popup's defaults gives a time text of a date followed by "14:00 -
        // 16:00". The request sends that date's eight digits followed by 1400 as startTime, and
        // followed by 1600 as endTime.
        click(topic.mDate);
        click(latestPopup().getContentView().findViewById(R.id.tv_ok));
        String time = topic.mTime.getText().toString();
        assertTrue(time, time.matches("\\d{4}-\\d{2}-\\d{2} 14:00 - 16:00"));
        click(publish);
        assertEquals("请填写地点！", ShadowToast.getTextOfLatestToast());
        topic.mLocation.setText("小区广场");
        server.put("NAFC0801", "true");
        click(publish);
        StubServer.Request sent = sent("NAFC0801");
        String day = time.substring(0, 10).replace("-", "");
        assertEquals(day + "1400", sent.fields.get("startTime"));
        assertEquals(day + "1600", sent.fields.get("endTime"));
        assertEquals("-1", sent.fields.get("peopleCount"));
        assertEquals("小区广场", sent.fields.get("address"));
        assertEquals("活动发布成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anImageTileOpensTheBigImageAndItsResultReplacesTheChoice() {
        NewTopicActivity topic = open(0);
        String a = photo("d.png");
        addPhotos(topic, a, photo("e.png"));
        // Grid position 1 is the second photo, e.png, and BigImageActivity is told page 2, counted
        // from one. Its result holds only d.png and replaces the whole choice, leaving one photo
        // plus the add tile.
        grid(topic).performItemClick(null, 1, 0);
        Intent big = shadowOf(topic).getNextStartedActivityForResult().intent;
        assertEquals(BigImageActivity.class.getName(), big.getComponent().getClassName());
        assertEquals(2, big.getIntExtra("currentpage", 0));
        shadowOf(topic).receiveResult(big, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("selectedImage", new ArrayList<String>(Arrays.asList(a))));
        settle();
        assertEquals(2, grid(topic).getCount());
    }

    @Test
    public void anEmojiTypedIntoTheContentIsDropped() {
        NewTopicActivity topic = open(1);
        TextView content = (TextView) topic.findViewById(R.id.new_content_et_desc);
        // The content field drops the emoji as the text is set and keeps the other characters.
        content.setText("旧物😀");
        assertEquals("旧物", content.getText().toString());
    }
}

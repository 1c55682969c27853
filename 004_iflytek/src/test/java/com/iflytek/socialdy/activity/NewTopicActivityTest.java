/*
 * Walks the publishing screen for topics (mode 0) and activities (mode 1), together with the photo
 * screens it opens: album, browse, big image and preview. Gallery serves the media store from the
 * six paths added in setup. PhotoUtil holds the selection that the album and browse screen share,
 * so it is cleared before each test. Results pass between screens by hand: intents are copied
 * through a Parcel and delivered with receiveResult. Sending uploads the chosen photos first, and
 * publishing with FXPARTY0807 or FXPARTY0801 follows only when the uploads succeed.
 */
package com.iflytek.socialdy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.iflytek.socialdy.R;
import com.iflytek.socialdy.ScreenTestBase;
import com.iflytek.socialdy.utils.PhotoUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

/** Drawn as on a device (native graphics), so that the photos are decoded for real. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewTopicActivityTest extends ScreenTestBase {

    /** The device's media store: the photos of one camera folder. */
    public static class Gallery extends ContentProvider {
        static final ArrayList<String> PATHS = new ArrayList<String>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every query, whatever its uri, projection or filter, gets one DATA column with a row
            // per path, in the order the paths were added.
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
            for (String path : PATHS) {
                cursor.addRow(new Object[] {path});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void sixPhotosInTheCameraFolder() throws Exception {
        // Mounted storage, six photo paths under Camera, and the provider registered under the
        // "media" authority that MediaStore content uris use.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File folder = new File(RuntimeEnvironment.getApplication().getCacheDir(), "Camera");
        folder.mkdirs();
        Gallery.PATHS.clear();
        for (int i = 1; i <= 6; i++) {
            Gallery.PATHS.add(photo("Camera/p" + i + ".jpg"));
        }
        Robolectric.setupContentProvider(Gallery.class, "media");
        // PhotoUtil is a singleton holding the current selection, so without this one test's picks
        // would carry into the next.
        PhotoUtil.getsInstance().clearDatas();
    }

    private NewTopicActivity open(int mode) {
        DyjlActivityTest.partyMember("u1");
        return start(NewTopicActivity_.class, new Intent().putExtra("mode", mode).putExtra("circle_id", AREA)
                .putExtra("type", "dy_app"));
    }

    private static GridView grid(NewTopicActivity topic) {
        return (GridView) topic.findViewById(R.id.grapeGridView);
    }

    private CameraFilmActivity album(Intent intent) {
        CameraFilmActivity album = start(CameraFilmActivity.class, parceled(intent));
        // The album fills its grid later. 7 cells means the six photos plus the camera cell at
        // position 0.
        waitUntil(() -> album.mShowPictrue.getAdapter() != null && album.mShowPictrue.getAdapter().getCount() == 7);
        return album;
    }

    private static View cell(GridView grid, int position) {
        // Grid children are only the visible cells, so a position becomes a child index by
        // subtracting the first visible position.
        return grid.getChildAt(position - grid.getFirstVisiblePosition());
    }

    /** An intent as another screen gets it: a copy, lists and all. */
    private static Intent parceled(Intent intent) {
        // A screen that set no result data hands back null, which passes through unchanged.
        if (intent == null) {
            return null;
        }
        // Writing and reading a Parcel gives the receiver its own copy, as between real screens,
        // so later changes by the sender do not show through.
        android.os.Parcel parcel = android.os.Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    /** What the screen's result hands back to the one that started it. */
    private static void handBack(Activity to, Intent started, Activity from) {
        // Delivers the result code of from and a copy of its data as the result for the started
        // intent.
        shadowOf(to).receiveResult(started, shadowOf(from).getResultCode(), parceled(shadowOf(from).getResultIntent()));
        settle();
    }

    /** The user picks photos in the album, which hands back their paths. */
    private static void pick(NewTopicActivity topic, String... paths) {
        // The last grid cell is the add cell. The album's answer is given directly with the chosen
        // paths, under the selectedImage key.
        grid(topic).performItemClick(null, grid(topic).getCount() - 1, 0);
        shadowOf(topic).receiveResult(shadowOf(topic).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("selectedImage", new ArrayList<String>(Arrays.asList(paths))));
        settle();
    }

    private static List<StubServer.Request> uploads() {
        List<StubServer.Request> uploads = new ArrayList<StubServer.Request>();
        for (StubServer.Request r : requests()) {
            // Uploads go to the image service path rather than under a FXPARTY code, so they are
            // picked out by path.
            if (r.path.endsWith("/iFly-Image/rest/img/upload")) {
                uploads.add(r);
            }
        }
        return uploads;
    }

    @Test
    public void photosArePickedBrowsedThinnedUploadedAndTheTopicPublished() {
        NewTopicActivity topic = open(0);
        grid(topic).performItemClick(null, grid(topic).getCount() - 1, 0);
        Intent pick = shadowOf(topic).getNextStartedActivityForResult().intent;
        assertEquals(CameraFilmActivity.class.getName(), pick.getComponent().getClassName());
        // The album is opened for a result in mode 1.
        assertEquals(1, pick.getIntExtra("mode", 0));

        CameraFilmActivity album = album(pick);
        // Wait until every cell except the camera cell shows a decoded photo before selecting.
        waitUntil(() -> photosShown(album.mShowPictrue) == album.mShowPictrue.getChildCount() - 1);
        for (int i = 1; i <= 3; i++) {
            // Cells 1 to 3 are the first three photos, since cell 0 is the camera.
            click(cell(album.mShowPictrue, i).findViewById(R.id.id_item_select));
        }
        click(album.findViewById(R.id.ll_preview));
        Intent browse = shadowOf(album).getNextStartedActivityForResult().intent;
        BrowseActivity chosen = start(BrowseActivity.class, parceled(browse));
        assertEquals("3", ((TextView) chosen.findViewById(R.id.tv_count)).getText().toString());
        // Unchecking the shown photo in the browse screen drops the album's count from 3 to 2,
        // because both read the same selection.
        click(chosen.findViewById(R.id.iv_choice_artwork));
        assertEquals("2", album.mSelectedImageCount.getText().toString());
        click(chosen.findViewById(R.id.tv_image_choice_count_another));
        // Results flow back in order: first browse to album, then album to publisher.
        handBack(album, browse, chosen);
        handBack(topic, pick, album);
        // 3 cells are the 2 photos kept plus the add cell, and the text reports 2 of at most 5.
        assertEquals(3, grid(topic).getCount());
        assertEquals("已选2张，最多5张", topic.imageText.getText().toString());
        waitUntil(() -> photosShown(grid(topic)) == 2);

        grid(topic).performItemClick(null, 1, 1);
        Intent look = shadowOf(topic).getNextStartedActivityForResult().intent;
        // Grid position 1 is the second photo, which the viewer takes as page 2.
        assertEquals(2, look.getIntExtra("currentpage", 0));
        BigImageActivity big = start(BigImageActivity.class, parceled(look));
        // Deleting in the viewer leaves 1 photo. After handing back, the grid holds that photo
        // plus the add cell.
        click(big.findViewById(R.id.iv_delete_image));
        assertEquals("1", ((TextView) big.findViewById(R.id.tv_count)).getText().toString());
        click(big.findViewById(R.id.iv_back));
        handBack(topic, look, big);
        assertEquals(2, grid(topic).getCount());

        topic.mTopticContent.setText("学习心得");
        server.put("FXPARTY0807", "true");
        click(topic.findViewById(R.id.tv_send));
        // Sending runs in the background, so the test waits for the publish request. By then
        // exactly one upload has run, at 130x98, for the one photo left.
        waitUntil(() -> count("FXPARTY0807") == 1);
        assertEquals(1, uploads().size());
        assertEquals("130x98", uploads().get(0).fields.get("output"));
        StubServer.Request publish = sent("FXPARTY0807");
        assertEquals("学习心得", publish.fields.get("remark"));
        assertEquals(AREA, publish.fields.get("labelId"));
        assertEquals("u1", publish.fields.get("userId"));
        String url = publish.fields.get("imgUrls");
        String left = new File(topic.mPathImageList.get(0)).getName();
        // imgUrls holds a single server url ending in the kept file's name, with no comma since
        // only one image remains.
        assertTrue(url, url.startsWith(server.url() + "/") && url.endsWith(left) && !url.contains(","));
        assertEquals("话题发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(topic.isFinishing());
    }

    @Test
    public void theAlbumHoldsFivePhotosAtMost() {
        CameraFilmActivity album = album(new Intent().putExtra("mode", 1));
        // Six picks against a limit of 5: the sixth opens a dialog and the selection stays at 5.
        for (int i = 1; i <= 6; i++) {
            click(cell(album.mShowPictrue, i).findViewById(R.id.id_item_select));
        }
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(5, PhotoUtil.getsInstance().getDatas().size());
        // The two buttons close the album with all 5 paths and isClick set.
        click(album.mIvChoiceArtWork);
        click(album.mTvImageChoiceCountAnother);
        assertEquals(5, shadowOf(album).getResultIntent().getStringArrayListExtra("selectedImage").size());
        assertTrue(shadowOf(album).getResultIntent().getBooleanExtra("isClick", false));
    }

    @Test
    public void anAlbumPhotoIsPreviewedAmongItsFolderOrANewOneTaken() {
        CameraFilmActivity album = album(new Intent().putExtra("mode", 1));
        // Cell 2 is the second photo, so the preview shows it as number 2 of the folder's 6.
        click(cell(album.mShowPictrue, 2).findViewById(R.id.id_item_image));
        PreviewActivity preview = start(PreviewActivity.class, parceled(next(album)));
        ViewPager pages = (ViewPager) preview.findViewById(R.id.pager);
        waitUntil(() -> photosShown(pages) == pages.getChildCount());
        assertEquals("6", ((TextView) preview.findViewById(R.id.photo_whos)).getText().toString());
        assertEquals("2", ((TextView) preview.findViewById(R.id.photo_pos)).getText().toString());

        // The camera cell starts an image capture with an output uri. A RESULT_OK without data is
        // enough for the album to hand back that output path and close.
        click(cell(album.mShowPictrue, 0).findViewById(R.id.iv_camera));
        Intent camera = shadowOf(album).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        shadowOf(album).receiveResult(camera, Activity.RESULT_OK, null);
        assertTrue(shadowOf(album).getResultIntent().getStringArrayListExtra("selectedImage").contains(output.getPath()));
        assertTrue(album.isFinishing());
    }

    @Test
    public void anUploadTheServerRefusesPublishesNothing() {
        NewTopicActivity topic = open(0);
        pick(topic, photo("c.png"));
        topic.mTopticContent.setText("有图");
        // Pointing the server address at a port where nothing answers makes the upload fail. The
        // finally block restores it so later requests reach the server again.
        System.setProperty("server.address", "http://127.0.0.1:1");
        try {
            click(topic.findViewById(R.id.tv_send));
            waitUntil(() -> "上传图片失败，请重试！".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            System.setProperty("server.address", server.url());
        }
        // A failed upload stops before publishing, and the screen stays open.
        assertEquals(0, count("FXPARTY0807"));
        assertFalse(topic.isFinishing());
    }

    @Test
    public void aTopicNeedsTextAndARefusedOneStaysOpen() {
        NewTopicActivity topic = open(0);
        // Empty content is refused with a toast.
        click(topic.findViewById(R.id.tv_send));
        assertEquals("请填写信息！", ShadowToast.getTextOfLatestToast());
        topic.mTopticContent.setText("学习心得");
        server.put("FXPARTY0807", null);
        click(topic.findViewById(R.id.tv_send));
        // With no photo chosen, imgUrls is sent empty. A null answer shows the failure toast and
        // keeps the screen open.
        assertEquals("", sent("FXPARTY0807").fields.get("imgUrls"));
        assertEquals("发布失败", ShadowToast.getTextOfLatestToast());
        assertFalse(topic.isFinishing());
    }

    @Test
    public void anActivityIsCheckedFieldByFieldThenPublishedWithItsTimes() {
        NewTopicActivity topic = open(1);
        View publish = topic.findViewById(R.id.tv_send);
        // Each click reports the first missing field, in this order: title, head count, a count
        // above 0, time, location.
        click(publish);
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        ((TextView) topic.findViewById(R.id.toptic_et_title)).setText("植树活动");
        click(publish);
        assertEquals("请填写人数！", ShadowToast.getTextOfLatestToast());
        topic.mNumber.setText("0");
        click(publish);
        assertEquals("活动人数应大于0", ShadowToast.getTextOfLatestToast());
        topic.mNumber.setText("20");
        click(publish);
        assertEquals("请选择时间！", ShadowToast.getTextOfLatestToast());
        click(topic.mDate);
        // Confirming the popup's default choice gives the 14:00 to 16:00 slot on its date.
        click(latestPopup().getContentView().findViewById(R.id.tv_ok));
        String time = topic.mTime.getText().toString();
        assertTrue(time, time.matches("\\d{4}-\\d{2}-\\d{2} 14:00 - 16:00"));
        click(publish);
        assertEquals("请填写地点！", ShadowToast.getTextOfLatestToast());
        topic.mLocation.setText("社区广场");
        server.put("FXPARTY0801", "true");
        click(publish);
        StubServer.Request sent = sent("FXPARTY0801");
        // The first 10 characters of the time, with dashes removed, give yyyyMMdd. Each end's HHmm
        // is appended to it, giving startTime ending 1400 and endTime ending 1600.
        String day = time.substring(0, 10).replace("-", "");
        assertEquals(day + "1400", sent.fields.get("startTime"));
        assertEquals(day + "1600", sent.fields.get("endTime"));
        assertEquals("20", sent.fields.get("peopleCount"));
        assertEquals("植树活动", sent.fields.get("title"));
        assertEquals("活动发布成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmojiTypedIntoTheContentIsDropped() {
        NewTopicActivity topic = open(1);
        TextView content = (TextView) topic.findViewById(R.id.toptic_et_content);
        // The field strips the emoji as the text is set, keeping only the two leading characters.
        content.setText("植树😀");
        assertEquals("植树", content.getText().toString());
    }
}

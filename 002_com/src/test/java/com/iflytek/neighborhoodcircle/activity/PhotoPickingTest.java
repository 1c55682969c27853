/*
 * Tests the album, preview, browse and big-image screens used to pick photos. Before each test,
 * seven photo paths under a Camera folder are made with photo() and served through Gallery, a
 * content provider registered for the "media" authority. The PhotoUtil singleton's selection is
 * also emptied. The album lists those seven photos behind a camera tile, and chosen paths travel
 * back to the caller as the "selectedImage" string list. Selection size is read from PhotoUtil,
 * and a drop made in BrowseActivity shows up in the album's counter.
 */
package com.iflytek.neighborhoodcircle.activity;

import static org.junit.Assert.assertEquals;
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

import com.iflytek.neighborhoodcircle.R;
import com.iflytek.neighborhoodcircle.ScreenTestBase;
import com.iflytek.neighborhoodcircle.utils.PhotoUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/** Drawn as on a device (native graphics), so that the photos are decoded for real. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoPickingTest extends ScreenTestBase {

    /** The device's media store: the photos of one camera folder. */
    public static class Gallery extends ContentProvider {
        static final ArrayList<String> PATHS = new ArrayList<String>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
            for (String path : PATHS) {
                cursor.addRow(new Object[] {path});
            }
            return cursor;
        }

        /**
         * getType, insert, delete and update change nothing: they return null or zero rows.
         */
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
    public void sevenPhotosInTheCameraFolder() throws Exception {
        // External storage is reported as mounted before the album starts. PATHS is rebuilt and
        // PhotoUtil cleared on each run, so no choice carries over from the previous test.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File folder = new File(RuntimeEnvironment.getApplication().getCacheDir(), "Camera");
        folder.mkdirs();
        Gallery.PATHS.clear();
        for (int i = 1; i <= 7; i++) {
            Gallery.PATHS.add(photo("Camera/p" + i + ".jpg"));
        }
        // MediaStore uses the "media" authority, so registering Gallery there makes the album's
        // image queries reach it.
        Robolectric.setupContentProvider(Gallery.class, "media");
        PhotoUtil.getsInstance().clearDatas();
    }

    private CameraFilmActivity openAlbum() {
        final CameraFilmActivity album = start(CameraFilmActivity.class, new Intent().putExtra("mode", 1));
        // Waits for eight adapter items: the seven photos plus the camera tile at position 0.
        waitUntil(() -> album.mShowPictrue.getAdapter() != null && album.mShowPictrue.getAdapter().getCount() == 8);
        return album;
    }

    /**
     * Grid children exist only for visible cells, so an adapter position becomes a child index by
     * subtracting the first visible position. If position 2 is the first visible cell, position 5
     * is child 3.
     */
    private static View cell(GridView grid, int position) {
        return grid.getChildAt(position - grid.getFirstVisiblePosition());
    }

    @Test
    public void theAlbumLetsFivePhotosBeChosenAndHandsThemBack() {
        CameraFilmActivity album = openAlbum();
        GridView grid = album.mShowPictrue;
        // Every cell but the camera tile must be drawn before clicking. Cells 1 to 5 are chosen,
        // filling the limit of five, so the counters read "5" and "完成(5/5)".
        waitUntil(() -> photosShown(grid) == grid.getChildCount() - 1);
        for (int i = 1; i <= 5; i++) {
            click(cell(grid, i).findViewById(R.id.id_item_select));
        }
        assertEquals("5", album.mSelectedImageCount.getText().toString());
        assertEquals("完成(5/5)", album.mTvImageChoiceCountAnother.getText().toString());
        // A sixth choice opens a dialog and leaves the selection at five.
        click(cell(grid, 6).findViewById(R.id.id_item_select));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(5, PhotoUtil.getsInstance().getDatas().size());

        // Clicking the artwork toggle and then the done button hands back the five paths with
        // "isClick" true.
        click(album.mIvChoiceArtWork);
        click(album.mTvImageChoiceCountAnother);
        Intent result = shadowOf(album).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(album).getResultCode());
        assertEquals(5, result.getStringArrayListExtra("selectedImage").size());
        assertTrue(result.getBooleanExtra("isClick", false));
    }

    @Test
    public void aPhotoTakenWithTheCameraIsHandedBack() {
        CameraFilmActivity album = openAlbum();
        // The camera tile starts an image capture with an output uri. A RESULT_OK with no data is
        // enough: the album returns that uri's path and finishes.
        click(cell(album.mShowPictrue, 0).findViewById(R.id.iv_camera));
        Intent camera = shadowOf(album).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        shadowOf(album).receiveResult(camera, Activity.RESULT_OK, null);
        assertTrue(shadowOf(album).getResultIntent().getStringArrayListExtra("selectedImage").contains(output.getPath()));
        assertTrue(album.isFinishing());
    }

    @Test
    public void aPhotoIsPreviewedAmongItsFolder() {
        CameraFilmActivity album = openAlbum();
        // Cell 2 is the second photo, since cell 0 is the camera tile. The preview is started by
        // hand with the same intent and shows page "2" of "7". ViewPager item 1 is the same page,
        // counted from zero.
        click(cell(album.mShowPictrue, 2).findViewById(R.id.id_item_image));
        Intent preview = next(album);
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        PreviewActivity shown = start(PreviewActivity.class, preview);
        ViewPager pages = (ViewPager) shown.findViewById(R.id.vp_imageView);
        waitUntil(() -> photosShown(pages) == pages.getChildCount());
        assertEquals("7", ((TextView) shown.findViewById(R.id.tv_count)).getText().toString());
        assertEquals("2", ((TextView) shown.findViewById(R.id.tv_position)).getText().toString());
        assertEquals(1, pages.getCurrentItem());
    }

    @Test
    public void browsingTheChosenOnesCanDropOneAndSendTheRest() {
        CameraFilmActivity album = openAlbum();
        // Two photos are chosen before browsing. The browse screen's artwork toggle drops one, so
        // the album's counter falls to 1. Done in browse returns result code 3, and feeding that
        // code back to the album makes it hand back the one remaining path.
        click(cell(album.mShowPictrue, 1).findViewById(R.id.id_item_select));
        click(cell(album.mShowPictrue, 2).findViewById(R.id.id_item_select));
        click(album.mImagePreview);
        Intent browse = shadowOf(album).getNextStartedActivityForResult().intent;
        assertEquals(BrowseActivity.class.getName(), browse.getComponent().getClassName());
        BrowseActivity chosen = start(BrowseActivity.class, browse);
        click(chosen.findViewById(R.id.iv_choice_artwork));
        assertEquals("1", album.mSelectedImageCount.getText().toString());
        click(chosen.findViewById(R.id.tv_image_choice_count_another));
        assertEquals(3, shadowOf(chosen).getResultCode());
        shadowOf(album).receiveResult(browse, 3, null);
        assertEquals(1, shadowOf(album).getResultIntent().getStringArrayListExtra("selectedImage").size());
    }

    @Test
    public void theBigImageDeletesTheShownPhotoAndGivesBackTheRest() {
        // "currentpage" counts from one, so page 2 is y.png. Deleting it leaves x.png and z.png
        // and changes the count text to "2". Back then returns those two paths, with z.png second.
        Intent intent = new Intent().putStringArrayListExtra("addimagelist",
                new ArrayList<String>(Arrays.asList(photo("x.png"), photo("y.png"), photo("z.png")))).putExtra("currentpage", 2);
        BigImageActivity big = start(BigImageActivity.class, intent);
        TextView position = (TextView) big.findViewById(R.id.tv_position);
        TextView count = (TextView) big.findViewById(R.id.tv_count);
        assertEquals("2", position.getText().toString());
        click(big.findViewById(R.id.iv_delete_image));
        assertEquals("2", count.getText().toString());
        click(big.findViewById(R.id.iv_back));
        ArrayList<String> left = shadowOf(big).getResultIntent().getStringArrayListExtra("selectedImage");
        assertEquals(2, left.size());
        assertTrue(left.get(1).endsWith("z.png"));
    }
}

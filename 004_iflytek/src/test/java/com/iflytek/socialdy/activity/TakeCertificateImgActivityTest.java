/*
 * Follows a certificate photo from the upload screen through the camera, the preview and the
 * upload, and then checks the address that is handed back. No real camera runs. The test writes a
 * file at the path the camera would fill, and it delivers a successful capture result by hand. The
 * MediaScanner provider answers the media-store call with one fixed image address. Finally the
 * screen is reopened in its already-uploaded state, which shows the image straight away.
 */
package com.iflytek.socialdy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import com.iflytek.socialdy.R;
import com.iflytek.socialdy.ScreenTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;

import stubserver.StubServer;

public class TakeCertificateImgActivityTest extends ScreenTestBase {

    @Test
    public void aCertificatePhotoIsTakenShownUploadedAndItsAddressGoesBack() throws Exception {
        CertificateUploadActivity_ upload = start(CertificateUploadActivity_.class, new Intent());
        // The upload screen's certificate button must open TakeCertificateImgActivity.
        click(upload.findViewById(R.id.iv_upload_certificate));
        Intent fromUpload = next(upload);
        assertEquals(TakeCertificateImgActivity_.class.getName(), fromUpload.getComponent().getClassName());

        // When "uploaded" holds the not-yet-uploaded value, the screen opens on the tips and the
        // image area is hidden.
        TakeCertificateImgActivity_ take = start(TakeCertificateImgActivity_.class, new Intent().putExtra("uploaded", "未上传"));
        assertEquals(View.VISIBLE, take.tipLayout.getVisibility());
        assertEquals(View.GONE, take.imgLayout.getVisibility());
        // The camera step runs with external storage reported as mounted.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // the system turns the camera's output file into a media address (MediaStore.scanFile)
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        click(take.findViewById(R.id.iv_upload_certificate));
        Intent camera = next(take);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // These bytes stand for the captured photo at the path the screen reads after the camera
        // returns.
        Files.write(new File(TakeCertificateImgActivity.CAMERA_IMAGE_SAVE_PATH).toPath(), "certificate".getBytes("UTF-8"));
        // The capture result is RESULT_OK (-1), and the screen then shows the image. It already
        // sets result code 1, which is RESULT_FIRST_USER and not RESULT_OK, before anything is
        // uploaded.
        shadowOf(take).receiveResult(camera, Activity.RESULT_OK, new Intent());
        assertEquals(View.VISIBLE, take.imgLayout.getVisibility());
        assertEquals(1, shadowOf(take).getResultCode());

        // the tips come and go without leaving the screen
        click(take.findViewById(R.id.help));
        assertEquals(View.VISIBLE, take.tipLayout.getVisibility());
        click(take.findViewById(R.id.back_btn));
        assertEquals(View.GONE, take.tipLayout.getVisibility());
        assertFalse(take.isFinishing());

        // Pressing sure uploads the photo off the main flow, so the test polls until the screen
        // finishes.
        click(take.sure);
        waitUntil(take::isFinishing);
        // The photo upload is the last request the stub server recorded, and it asks for a 130x98
        // output.
        StubServer.Request sentPhoto = requests().get(requests().size() - 1);
        assertEquals("130x98", sentPhoto.fields.get("output"));
        String url = shadowOf(take).getResultIntent().getStringExtra("url");
        assertEquals(Activity.RESULT_OK, shadowOf(take).getResultCode());
        // After the upload the result becomes RESULT_OK. It carries one address under the server's
        // /uploads/ path, with no trailing comma left from joining addresses.
        assertTrue(url, url.startsWith(server.url() + "/uploads/") && !url.endsWith(","));

        // When "uploaded" holds the already-uploaded value, the image area shows at once, and back
        // simply finishes the screen.
        TakeCertificateImgActivity_ again = start(TakeCertificateImgActivity_.class, new Intent().putExtra("uploaded", "已上传"));
        assertEquals(View.VISIBLE, again.imgLayout.getVisibility());
        click(again.findViewById(R.id.back_btn));
        assertTrue(again.isFinishing());
    }

    /**
     * Minimal provider registered under MediaStore.AUTHORITY. Only call() returns data: a Bundle
     * whose EXTRA_STREAM is one fixed media address, whatever method or arguments are given.
     */
    public static class MediaScanner extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/9"));
            return out;
        }

        /**
         * Returning true lets the provider count as loaded; the other operations answer null or 0
         * and change nothing.
         */
        public boolean onCreate() {
            return true;
        }

        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            return null;
        }

        public String getType(Uri uri) {
            return null;
        }

        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}

/*
 * Holds one shared list of photo paths behind a lazily created instance and offers a static helper
 * that builds a file Uri for a new camera photo. The list methods only forward to ArrayList, so
 * callers handle ordering, indices and duplicates.
 */
package com.iflytek.socialdy.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class PhotoUtil {

    private static PhotoUtil sInstance;
    /**
     * getDatas hands out this live list, so callers changing it change the shared contents.
     */
    private ArrayList<String> mPhotoPaths = new ArrayList<>();

    private PhotoUtil() {
    }

    /**
     * Returns null after a toast when external storage is not mounted; otherwise names the file
     * "IMG_" plus a yyyyMMdd_HHmmss timestamp and ".jpg", so two calls in the same second yield
     * the same Uri. The file itself is not created.
     */
    public static Uri getPhotoUri(Context context) {
        Uri photoUri = null;
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(context, "sd卡不可用", Toast.LENGTH_LONG).show();
            return null;
        }
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String time = dateFormat.format(date);
        File cameraFolder = new File(Constant.CAMERA_PATH);
        if (!cameraFolder.exists()) {
            // mkdir creates only the last folder level, not missing parents.
            cameraFolder.mkdir();
        }
        String fileName = "IMG_" + time + ".jpg";
        photoUri = Uri.fromFile(new File(Constant.CAMERA_PATH, fileName));
        return photoUri;
    }

    public static PhotoUtil getsInstance() {
        if (sInstance == null) {
            sInstance = new PhotoUtil();
        }
        return sInstance;
    }

    public void add(int location, String path) {
        mPhotoPaths.add(location, path);
    }

    public void add(String path) {
        mPhotoPaths.add(path);
    }

    public void addList(ArrayList<String> paths) {
        mPhotoPaths.addAll(paths);
    }

    public void clearDatas() {
        mPhotoPaths.clear();
    }

    public ArrayList<String> getDatas() {
        return mPhotoPaths;
    }

    /**
     * Removes by index; the String overload below removes the first equal path.
     */
    public void remove(int location) {
        mPhotoPaths.remove(location);
    }

    public void remove(String path) {
        mPhotoPaths.remove(path);
    }

}

/*
 * Keeps one app-wide list of selected photo paths behind a lazily created singleton, and builds a
 * timestamped file Uri in the camera folder for a new picture. The list methods pass straight
 * through to an ArrayList, so duplicates are allowed. getDatas returns the live list, so changes
 * callers make to it affect every user of the singleton.
 */
package com.iflytek.neighborhoodcircle.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class PhotoUtil
{
    private static PhotoUtil sInstance;
    
    private ArrayList<String> mPhotoPaths = new ArrayList<String>();
    
    private PhotoUtil()
    {
        
    }
    
    public static PhotoUtil getsInstance()
    {
        if (sInstance == null)
        {
            sInstance = new PhotoUtil();
        }
        return sInstance;
    }
    
    public void clearDatas()
    {
        mPhotoPaths.clear();
    }
    
    /**
     * Drops the first path equal to the argument; remove(int) below removes by position and throws
     * if the index is out of range.
     */
    public void remove(String path)
    {
        mPhotoPaths.remove(path);
    }
    
    public void remove(int index)
    {
        mPhotoPaths.remove(index);
    }
    
    public void add(String path)
    {
        mPhotoPaths.add(path);
    }
    
    /**
     * Inserts at the index and shifts later entries; throws if the index is beyond the list size.
     */
    public void add(int index, String path)
    {
        mPhotoPaths.add(index, path);
    }
    
    public void addList(ArrayList<String> paths)
    {
        mPhotoPaths.addAll(paths);
    }
    
    public ArrayList<String> getDatas()
    {
        return mPhotoPaths;
    }
    
    /**
     * Returns null and shows a toast when external storage is not mounted, so callers must check
     * for null. The file name is IMG_ plus a yyyyMMdd_HHmmss timestamp plus .jpg, so two calls
     * within the same second give the same name.
     */
    public static Uri getPhotoUri(Context context)
    {
        Uri uri = null;
        
        // 判断是否挂载了SD卡
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
        {
            
            SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
            
            Date date = new Date(System.currentTimeMillis());
            
            String filename = timeStampFormat.format(date);
            File mediaStorageDir = new File(Constant.CAMERA_PATH);
            // 目录不存在的话，我们就创建目录
            if (!mediaStorageDir.exists())
            {
                // mkdir creates only the last folder of the path.
                mediaStorageDir.mkdir();
            }
            
            File outputImage = new File(Constant.CAMERA_PATH, "IMG_" + filename + ".jpg");
            // Only the Uri is built; no file is created here.
            uri = Uri.fromFile(outputImage);
        }
        else
        {
            Toast.makeText(context, "sd卡不可用", Toast.LENGTH_LONG).show();
        }
        return uri;
    }
}

package com.iflytek.socialservices.lib.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Keeps objects between runs, one file per key in the app's private files.
 */
public class DataCacheUtils {

    private static final String TAG = "DataCacheUtils";

    private final Context mContext;

    private DataCacheUtils(Context context) {
        mContext = context;
    }

    /** The context is only kept: callers pass activities that are not attached yet. */
    public static DataCacheUtils getAppConfig(Context context) {
        return new DataCacheUtils(context);
    }

    private File file(String key) {
        return new File(mContext.getFilesDir(), "cache_" + key);
    }

    /** The object saved under the key, or null. */
    public Serializable readObject(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return (Serializable) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            Log.e(TAG, "cannot read " + key, e);
            return null;
        }
    }

    public void saveObject(Serializable object, String key) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(key)))) {
            out.writeObject(object);
        } catch (IOException e) {
            Log.e(TAG, "cannot save " + key, e);
        }
    }

    public void removeObject(String key) {
        file(key).delete();
    }
}

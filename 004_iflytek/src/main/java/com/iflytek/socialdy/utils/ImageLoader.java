/*
 * A single shared loader that puts local image files into ImageViews. loadImage tags the view with
 * the path, answers from the LRU cache when it can, and otherwise queues a task on a deque shared
 * by the worker threads. Each worker decodes a downsampled bitmap, caches it and posts it to the
 * main thread. There it is set only if the view's tag still equals the path.
 */
package com.iflytek.socialdy.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.LruCache;
import android.widget.ImageView;

import java.util.concurrent.LinkedBlockingDeque;

/**
 * Shows local image files in ImageViews: decodes them scaled down on worker threads, keeps them in
 * a memory cache and sets each one only if the view still waits for that file.
 */
public class ImageLoader {

    /**
     * FIFO decodes requests in the order they arrive; LIFO decodes the newest request first.
     */
    public enum Type {
        FIFO, LIFO
    }

    /**
     * Sampling keeps halving while both the width and the height would stay at or above this many
     * pixels.
     */
    private static final int MAX_SIDE = 720;
    /**
     * Created by the first getInstance call; later calls get it back whatever arguments they pass.
     */
    private static ImageLoader sInstance;

    private final LruCache<String, Bitmap> mCache;
    /**
     * Workers always take from the head, so the type only decides which end loadImage adds to.
     */
    private final LinkedBlockingDeque<Runnable> mTasks = new LinkedBlockingDeque<Runnable>();
    private final Handler mUiHandler = new Handler(Looper.getMainLooper());
    private final Type mType;

    private ImageLoader(int threadCount, Type type) {
        mType = type;
        // The budget is an eighth of the heap limit in bytes, for example 32 MB when maxMemory is
        // 256 MB. sizeOf counts each bitmap's bytes against it.
        mCache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
        for (int i = 0; i < threadCount; i++) {
            Thread worker = new Thread(new Runnable() {
                @Override
                public void run() {
                    while (true) {
                        try {
                            // Blocks until a task arrives; an interrupt ends this worker.
                            mTasks.takeFirst().run();
                        } catch (InterruptedException e) {
                            return;
                        } catch (RuntimeException e) {
                            // a picture that fails to decode must not stop the ones after it
                            Log.w("ImageLoader", e);
                        }
                    }
                }
            }, "local-image-loader");
            // Daemon threads never keep the process alive.
            worker.setDaemon(true);
            worker.start();
        }
    }

    public static ImageLoader getInstance() {
        return getInstance(1, Type.LIFO);
    }

    /**
     * Synchronized so two first callers cannot build two loaders; threadCount and type apply only
     * on the first call.
     */
    public static synchronized ImageLoader getInstance(int threadCount, Type type) {
        if (sInstance == null) {
            sInstance = new ImageLoader(threadCount, type);
        }
        return sInstance;
    }

    public void loadImage(final String path, final ImageView imageView) {
        // The tag is set first, so a newer request for the same view supersedes any older task
        // still pending for it.
        imageView.setTag(path);
        Bitmap cached = mCache.get(path);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        Runnable task = new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = decode(path);
                // A failed decode caches nothing, so a later request for the path tries again.
                if (bitmap == null) {
                    return;
                }
                mCache.put(path, bitmap);
                mUiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The bitmap is dropped if the view has since been given another path.
                        if (path.equals(imageView.getTag())) {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        };
        if (mType == Type.LIFO) {
            mTasks.addFirst(task);
        } else {
            mTasks.addLast(task);
        }
    }

    private static Bitmap decode(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This first pass only fills outWidth and outHeight; no pixels are allocated.
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Example: 4000x3000 gives 2000 (sample 2), then 1000 (sample 4); at 8, 500 and 375 fall
        // below 720. So it stops at 4 and decodes about 1000x750.
        while (options.outWidth / (sample * 2) >= MAX_SIDE || options.outHeight / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}

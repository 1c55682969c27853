// Stand-in for xUtils 2's BitmapUtils (com.lidroid.xutils, not served): shows an image from a URL
// or a file path in a view, loaded on a background thread and scaled down to about the screen's
// size.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class BitmapUtils {

    private final Context context;

    public BitmapUtils(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Each call loads the image again from the network or the file, because this stub keeps no
     * memory or disk cache; xUtils' BitmapUtils keeps both by default.
     */
    public void display(final View container, final String uri) {
        final DisplayMetrics dm = context.getResources().getDisplayMetrics();
        container.setTag(0x7f7f0002, uri);
        HttpUtils.EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = load(uri, dm.widthPixels, dm.heightPixels);
                HttpUtils.postToMain(new Runnable() {
                    @Override
                    public void run() {
                        // Only the latest image asked for a view is shown in it.
                        if (bitmap == null || !uri.equals(container.getTag(0x7f7f0002))) {
                            return;
                        }
                        if (container instanceof ImageView) {
                            ((ImageView) container).setImageBitmap(bitmap);
                        } else {
                            container.setBackground(new BitmapDrawable(context.getResources(), bitmap));
                        }
                    }
                });
            }
        });
    }

    private static Bitmap load(String uri, int maxWidth, int maxHeight) {
        try {
            InputStream in = uri.startsWith("http://") || uri.startsWith("https://")
                    ? ((HttpURLConnection) new URL(uri).openConnection()).getInputStream()
                    : new FileInputStream(uri.startsWith("file://") ? uri.substring(7) : uri);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    bytes.write(buf, 0, n);
                }
            } finally {
                in.close();
            }
            byte[] data = bytes.toByteArray();
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, opts);
            int sample = 1;
            while (opts.outWidth / (sample * 2) >= maxWidth || opts.outHeight / (sample * 2) >= maxHeight) {
                sample *= 2;
            }
            opts = new BitmapFactory.Options();
            opts.inSampleSize = sample;
            return BitmapFactory.decodeByteArray(data, 0, data.length, opts);
        } catch (IOException e) {
            return null;
        }
    }
}

/*
 * One shared instance decodes a local picture in two passes. The first reads only its size; the
 * second decodes the pixels at a reduced sample size that brings it near the view's width.
 */
package com.iflytek.smartzone.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

/**
 * Shows pictures from local files in image views, scaled down to about the view's size.
 */
public class ImageLoader {
	private static final ImageLoader INSTANCE = new ImageLoader();

	public static ImageLoader getInstance() {
		return INSTANCE;
	}

	public void loadImage(String path, ImageView imageView) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		// A width below 100, such as match_parent (-1) or no layout params, counts as 100.
		int want = Math.max(imageView.getLayoutParams() == null ? 0 : imageView.getLayoutParams().width, 100);
		// The smaller side is divided by the wanted width. For example, a 4000×3000 picture in a
		// 300-wide view gives 10. An unreadable file gives 0, which becomes 1.
		options.inSampleSize = Math.max(1, Math.min(options.outWidth, options.outHeight) / want);
		options.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		}
	}
}

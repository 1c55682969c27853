package com.iflytek.smartzone.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.widget.ImageView;

import com.iflytek.android.framework.util.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Pictures: round head photos, and the Base64 form in which they go to and come from the server.
 */
public class ImageUtil {

	/**
	 * Shows the picture at path (a file path or an http address) with rounded corners of the given
	 * radius; a blank path or a failure shows defRes.
	 */
	public static void loadRoundImg(Context context, int defRes, int radius, String path,
			String tag, ImageView imageView) {
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(defRes).showImageForEmptyUri(defRes).showImageOnFail(defRes)
				.cacheInMemory(false).displayer(new RoundedBitmapDisplayer(radius)).build();
		String uri = null;
		if (StringUtils.isNotBlank(path)) {
			uri = path.startsWith("http") ? path : "file://" + path;
		}
		ImageLoader.getInstance().displayImage(uri, imageView, options);
	}

	/** The file's bytes in Base64, or "" when it can't be read. */
	public static String imgToBase64(String path) {
		File file = new File(path);
		if (!file.isFile()) {
			return "";
		}
		InputStream in = null;
		try {
			in = new FileInputStream(file);
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) > 0) {
				bytes.write(buffer, 0, n);
			}
			return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
		} catch (IOException e) {
			return "";
		} finally {
			FileUtil.close(in);
		}
	}

	public Bitmap getBMFromBase64(String base64) {
		byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
		return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
	}

	/** Saves the picture as a JPEG at path; returns path, or "" when it can't be written. */
	public String saveNewPictureFromWeb(Bitmap bitmap, String path) {
		if (bitmap == null) {
			return "";
		}
		File file = new File(path);
		file.getParentFile().mkdirs();
		OutputStream out = null;
		try {
			out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			return path;
		} catch (IOException e) {
			return "";
		} finally {
			FileUtil.close(out);
		}
	}
}

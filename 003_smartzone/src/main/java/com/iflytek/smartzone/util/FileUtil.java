package com.iflytek.smartzone.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File helpers.
 */
public class FileUtil {

	/**
	 * Copies src to dst; an existing dst is kept unless overwrite. Returns whether dst now holds the
	 * copy.
	 */
	public static boolean copyFile(String src, String dst, boolean overwrite) {
		File from = new File(src);
		File to = new File(dst);
		if (!from.isFile() || (to.exists() && !overwrite)) {
			return false;
		}
		to.getParentFile().mkdirs();
		InputStream in = null;
		OutputStream out = null;
		try {
			in = new FileInputStream(from);
			out = new FileOutputStream(to);
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
			return true;
		} catch (IOException e) {
			return false;
		} finally {
			close(in);
			close(out);
		}
	}

	static void close(java.io.Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
				// nothing to do
			}
		}
	}
}

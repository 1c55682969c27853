/*
 * Reads the installed package's version and label from the package manager.
 */
package com.iflytek.smartzone.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The installed app's version and name, from the package manager.
 */
public class VersionUtil {

	private static PackageInfo packageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			// An unknown package yields an empty PackageInfo instead of an exception, so the
			// version code is 0 and the name is null.
			return new PackageInfo();
		}
	}

	public static int getVersionCode(Context context) {
		return packageInfo(context).versionCode;
	}

	public static String getVersionName(Context context) {
		return packageInfo(context).versionName;
	}

	public static String getApplicationName(Context context) {
		return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
	}
}

/*
 * Provides the Application subclass that chooses server base URLs by testType and holds the
 * logged-in Account in a static field. onCreate first runs initUrl, which may replace testType and
 * SysCode.IS_SECURITY from another package's shared preferences. It then sets BaseActivity's bar
 * visuals and hands getProtalIp() to BaseRequstUtils, so testType must be settled before that
 * call. Each URL getter picks a default by testType and passes it through the inherited
 * serverAddress.
 */
package com.iflytek.socialdy.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;

import com.socks.library.KLog;
import com.iflytek.socialdy.R;
import com.iflytek.socialservices.lib.base.Account;
import com.iflytek.socialservices.lib.base.BaseActivity;
import com.iflytek.socialservices.lib.base.BaseRequstUtils;
import com.iflytek.socialservices.lib.base.MyApp;
import com.iflytek.socialservices.lib.base.SysCode;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class NeighborhoodCircleApp extends MyApp {

	/**
	 * Values 1, 2, 3 and 5 select an endpoint set, and any other value falls to each getter's own
	 * fallback. BaseRequstUtils receives its base URL once in onCreate, so later changes do not
	 * reach it.
	 */
	public static int testType = 2;
	/**
	 * Assigned at the end of onCreate, so getInce returns null before the application has been
	 * created.
	 */
	private static NeighborhoodCircleApp sInce;
	public static final String APP_PACKAGE_NAME = "com.iflytek.smartzonefx";

	/**
	 * Matched in CircleBaseActivity.onActivityResult to accept user info back from those screens.
	 */
	public static final int REQUEST_LOGIN = 23;
	public static final int REQUEST_AUTHORITY = 24;
	public static final int REQUEST_MODIFY_ADDRESS = 25;

	/**
	 * 用户属性
	 */
	public static Account sAccount;

	public DisplayImageOptions mOption;
	public ImageLoader mImageLoader;

	public static final String REST_VER = "071";

	public static String getProtalIp() {
		return serverAddress(defaultProtalIp());
	}

	/**
	 * With testType 4, no branch matches and the portal fallback is the type 1 address. The HTML
	 * and upload getters instead fall back to their type 3 addresses.
	 */
	private static String defaultProtalIp() {

		String serverIp = "http://192.168.59.97:28080/mserver/rest/ms/";

		if (testType == 1) {
			return serverIp;
		}
		if (testType == 2) {
			return "http://172.31.1.15:18080/mserver/rest/ms/";
		}
		if (testType == 3) {
			return "http://203.0.113.10:8801/mserver/rest/ms/";
		}
		if (testType == 5) {
			return "http://192.168.78.123:28080/mserver/rest/ms/";
		}
		return serverIp;
	}

	public static String getProtalHtmlIp() {
		return serverAddress(defaultProtalHtmlIp());
	}

	private static String defaultProtalHtmlIp() {

		String htmlIp = "http://172.16.16.27/h5/party/";
		if (testType == 1) {
			return htmlIp;
		}
		if (testType == 2) {
			return "http://172.16.16.46:10235/h5/";
		}
		if (testType == 3) {
			return "http://203.0.113.10:8801/resources_fx/h5/party/";
		}
		if (testType == 5) {
			return "http://192.168.78.17:71/nafc-h5/";
		}
		return "http://203.0.113.10:8801/resources_fx/h5/party/";
	}

	public static String getImageUploadIp() {
		return serverAddress(defaultImageUploadIp());
	}

	private static String defaultImageUploadIp() {
		String imageIp = "http://172.16.16.114:8081/iFly-Image/rest/img/upload";
		if (testType == 1) {
			return imageIp;
		}
		if (testType == 2) {
			return "http://172.16.16.39:10115/iFly-Image/rest/img/upload";
		}
		if (testType == 3) {
			return "http://203.0.113.10:8801/iFly-Image/rest/img/upload";
		}
		if (testType == 5) {
			return "http://192.168.78.123:10115/iFly-Image/rest/img/upload";
		}
		return "http://203.0.113.10:8801/iFly-Image/rest/img/upload";
	}

	public static NeighborhoodCircleApp getInce() {
		return sInce;
	}

	/**
	 * True as soon as CircleBaseActivity has stored any parsed Account, and false before.
	 */
	public static boolean isLogin() {
		return sAccount != null;
	}

	/**
	 * Placeholder options for similar_img_df images; the loader itself is obtained only in
	 * onCreate.
	 */
	public NeighborhoodCircleApp() {
		mOption = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.similar_img_df)
				.showImageForEmptyUri(R.drawable.similar_img_df)
				.showImageOnFail(R.drawable.similar_img_df).cacheInMemory(true)
				.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.EXACTLY).build();

	}

	public void initUrl() {

		// If the package named by APP_PACKAGE_NAME is missing, the exception is caught and
		// testType and IS_SECURITY keep their values. Missing preference keys also default to the
		// current values.
		try {
			Context mContext = createPackageContext(APP_PACKAGE_NAME,
					Context.CONTEXT_IGNORE_SECURITY);
			SharedPreferences sp = mContext.getSharedPreferences(
					"iflytek_app_host", Context.CONTEXT_INCLUDE_CODE
							| Context.MODE_WORLD_READABLE);
			int url = sp.getInt("iflytek_app_host_url", testType);
			KLog.d("iflytek_app_host_url = " + url);
			SysCode.IS_SECURITY = sp.getBoolean("iflytek_app_host_security",
					SysCode.IS_SECURITY);
			testType = url;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onCreate() {

		super.onCreate();
		// Must run before setBaseURL so that the testType read from preferences decides the
		// request base URL.
		initUrl();
		BaseActivity.top_bar_bg = R.drawable.top_banner;
		BaseActivity.statusbar_color = R.color.statusbar_color;
		BaseRequstUtils.setBaseURL(getProtalIp());

		sInce = this;
		mImageLoader = ImageLoader.getInstance();
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
	}

}

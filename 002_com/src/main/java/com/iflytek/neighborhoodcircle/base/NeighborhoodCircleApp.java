/*
 * Application class that holds process-wide state: the signed-in account, request codes shared
 * with the activities, and image-loading options. On start it reads the server choice and a
 * security flag from another package's shared preferences. It then sets the request base URL from
 * the chosen portal address. testType picks one address set per getter: values 1, 2, 3 and 5 each
 * have their own branch, and any other value falls to the last one. Each public getter passes its
 * default through serverAddress from MyApp.
 */
package com.iflytek.neighborhoodcircle.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;

import com.iflytek.neighborhoodcircle.R;
import com.iflytek.socialservices.lib.base.Account;
import com.iflytek.socialservices.lib.base.BaseActivity;
import com.iflytek.socialservices.lib.base.BaseRequstUtils;
import com.iflytek.socialservices.lib.base.MyApp;
import com.iflytek.socialservices.lib.base.SysCode;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.socks.library.KLog;

public class NeighborhoodCircleApp extends MyApp {

    public static final String APP_PACKAGE_NAME = "com.iflytek.smartzonefx";

    public ImageLoader mImageLoader;
    private static NeighborhoodCircleApp sInce;
    /**
     * Defaults to 3. initUrl overwrites it when the preference can be read, and every default
     * address selector reads it.
     */
    public static int testType = 3;
    public static int mAppType = 0;
    /**
     * Null means signed out; isLogin and the publish flow rely on this.
     */
    public static Account sAccount = null;
    /**
     * Codes 23 and 25 are the ones CircleBaseActivity.onActivityResult handles.
     */
    public static final int REQUEST_LOGIN = 23;
    public static final int REQUEST_AUTHORITY = 24;
    public static final int REQUEST_MODIFY_ADDRESS = 25;
    /**
     * The same placeholder is used for loading, an empty URI and failure. RGB_565 uses 2 bytes per
     * pixel instead of 4.
     */
    public DisplayImageOptions mOption = new DisplayImageOptions.Builder()
            .showStubImage(R.drawable.similar_img_df)
            .showImageForEmptyUri(R.drawable.similar_img_df)
            .showImageOnFail(R.drawable.similar_img_df)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .imageScaleType(ImageScaleType.EXACTLY)
            .build();

    @Override
    public void onCreate() {
        super.onCreate();
        // initUrl must run before setBaseURL, because getProtalIp reads the testType that initUrl
        // updates.
        initUrl();
        BaseActivity.top_bar_bg = R.drawable.shape_action_bar_gradient;
        BaseActivity.statusbar_color = R.color.purple_top;
        BaseRequstUtils.setBaseURL(getProtalIp());
        // getInce returns null until this line has run.
        sInce = this;
        mImageLoader = ImageLoader.getInstance();
    }

    public void initUrl() {
        try {
            // Server selection is shared by the host app through its preferences
            Context context = createPackageContext("com.iflytek.smartzonefx", Context.CONTEXT_IGNORE_SECURITY);
            SharedPreferences pre = context.getSharedPreferences("iflytek_app_host", Context.MODE_WORLD_READABLE);
            // A missing key returns the current testType, so with no stored value the type stays
            // 3.
            int urlType = pre.getInt("iflytek_app_host_url", testType);
            KLog.d("iflytek_app_host_url = " + urlType);
            SysCode.IS_SECURITY = pre.getBoolean("iflytek_app_host_security", SysCode.IS_SECURITY);
            testType = urlType;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static NeighborhoodCircleApp getInce() {
        return sInce;
    }


    public static boolean isLogin() {
        return sAccount != null;
    }

    public static String getProtalIp() {
        return serverAddress(defaultProtalIp());
    }

    /**
     * Example: a testType of 4 matches none of 1, 2, 3 or 5 and returns the final address.
     */
    private static String defaultProtalIp() {

        if (testType == 1) {
            return "http://203.0.113.1:28080/mserver/rest/ms/";
        } else if (testType == 2) {
            return "http://203.0.113.2:18080/mserver/rest/ms/";
        } else if (testType == 3) {
            return "http://203.0.113.3:8801/mserver/rest/ms/";
        } else if (testType == 5) {
            return "http://203.0.113.4:28080/mserver/rest/ms/";
        } else {
            return "http://203.0.113.3:8802/mserver/rest/ms/";
        }
    }

    public static String getProtalHtmlIp() {
        return serverAddress(defaultProtalHtmlIp());
    }

    /**
     * Type 3 and any unlisted type return the same address here.
     */
    private static String defaultProtalHtmlIp() {

        if (testType == 1) {
            return "http://203.0.113.5/h5/nafc/";
        } else if (testType == 2) {
            return "http://203.0.113.6:10135/h5/";
        } else if (testType == 3) {
            return "http://203.0.113.3:8801/resources_fx/h5/nafc/";
        } else if (testType == 5) {
            return "http://203.0.113.7:71/nafc-h5/";
        } else {
            return "http://203.0.113.3:8801/resources_fx/h5/nafc/";
        }
    }

    public static String getImageUploadIp() {
        return serverAddress(defaultImageUploadIp());
    }

    /**
     * As with the HTML address, type 3 and the fallback branch return the same upload URL.
     */
    private static String defaultImageUploadIp() {

        if (testType == 1) {
            return "http://203.0.113.8:8081/iFly-Image/rest/img/upload";
        } else if (testType == 2) {
            return "http://203.0.113.9:10115/iFly-Image/rest/img/upload";
        } else if (testType == 3) {
            return "http://203.0.113.3:8801/iFly-Image/rest/img/upload";
        } else if (testType == 5) {
            return "http://203.0.113.4:10115/iFly-Image/rest/img/upload";
        } else {
            return "http://203.0.113.3:8801/iFly-Image/rest/img/upload";
        }

    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }
}

/*
 * Application subclass that chooses the backend server before any request is made. On creation,
 * initUrl reads a host selector and a security flag from another package's shared preferences and
 * maps the selector into the static testType. The URL that getProtalIp derives from testType is
 * then handed to BaseRequstUtils, and testType itself goes to Constants.init. testType and
 * SysCode.IS_SECURITY are process-wide statics, so initUrl has to run before they are read. sInce
 * keeps the running instance for static access.
 */
package com.iflytek.socialsecurityquery.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.iflytek.loginlibrary.utils.Constants;
import com.iflytek.socialservices.lib.base.Account;
import com.iflytek.socialservices.lib.base.BaseRequstUtils;
import com.iflytek.socialservices.lib.base.MyApp;
import com.iflytek.socialservices.lib.base.SysCode;
import com.socks.library.KLog;

public class SocialSecurityQueryApp extends MyApp {

    /**
     * Read by getProtalIp and Constants.init; it keeps this starting value of 4 when initUrl finds
     * no stored selector or the other package is absent.
     */
    public static int testType = 4;

    public static Account sAccount;
    private static SocialSecurityQueryApp sInce;

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before setBaseURL, because getProtalIp reads testType; in the reverse order
        // the URL would be built from the starting value.
        initUrl();
        BaseRequstUtils.setBaseURL(getProtalIp());
        BaseRequstUtils.RESPONSE_DATA_FORMAT = 2;
        Constants.init(testType);
        // Assigned last, so getInce returns null until this line has run.
        sInce = this;
    }

    // 设置host url
    public void initUrl() {
        try {
            Context otherAppsContext = createPackageContext("com.iflytek.smartzonefx", Context.CONTEXT_IGNORE_SECURITY);
            SharedPreferences sharedPreferences = otherAppsContext.getSharedPreferences("iflytek_app_host", Context.MODE_WORLD_READABLE);
            // The current testType is the default, so a missing key leaves it unchanged.
            int host_url_type = sharedPreferences.getInt("iflytek_app_host_url", testType);
            // A stored 1 or 2 is kept, 3 becomes 4 and 5 becomes 6; any other value, 4 included,
            // leaves testType as it was.
            switch (host_url_type) {
                case 1:
                    testType = 1;
                    break;
                case 2:
                    testType = 2;
                    break;
                case 3:
                    testType = 4;
                    break;
                case 5:
                    testType = 6;
                    break;
                default:
                    break;
            }
            SysCode.IS_SECURITY = sharedPreferences.getBoolean("iflytek_app_host_security", SysCode.IS_SECURITY);
            KLog.d("SocoreApp", "host_url_type = " + testType + " security=" + SysCode.IS_SECURITY);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static SocialSecurityQueryApp getInce() {
        return sInce;
    }

    /**
     * For example, testType 6 picks PROTAL_DEBUG_URL, 3 and 4 both pick PROTAL_PUBlISH_URL_TEST,
     * and an unmatched value such as 5 falls through to PROTAL_PUBlISH_URL; the pick is passed
     * through serverAddress before being returned.
     */
    public static String getProtalIp() {
        return serverAddress((testType == 1)
                ? PROTAL_DEBUG_URL_TEST :
                (testType == 2)
                        ? PROTAL_INTERNAL_URL_TEST :
                        (testType == 3)
                                ? PROTAL_PUBlISH_URL_TEST :
                                (testType == 4)
                                        ? PROTAL_PUBlISH_URL_TEST :
                                        (testType == 6)
                                                ? PROTAL_DEBUG_URL :
                                                PROTAL_PUBlISH_URL);
    }

    private static final String PROTAL_DEBUG_URL =
            "http://192.168.78.123:28080/mserver/rest/ms/";

    private static final String PROTAL_DEBUG_URL_TEST =
            "http://192.168.59.97:28080/mserver/rest/ms/";

    private static final String PROTAL_INTERNAL_URL_TEST =
            "http://172.31.1.46:18080/mserver/rest/ms/";

    private static final String PROTAL_PUBlISH_URL =
            "http://203.0.113.20/mserver/rest/ms/";

    private static final String PROTAL_PUBlISH_URL_TEST =
            "http://203.0.113.10:8801/mserver/rest/ms/";
}

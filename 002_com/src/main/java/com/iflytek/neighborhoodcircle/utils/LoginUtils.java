/*
 * Answers login and community questions for the circle screens by reading the account held by
 * NeighborhoodCircleApp. When needed, it sends the user to another app's login or community
 * screen. It is a lazy singleton that getsInstance creates on first call without locking.
 * getAreaState sorts the user into one of four states, and gotoTarget acts on that state. The
 * device id is read from TelephonyManager once and cached.
 */
package com.iflytek.neighborhoodcircle.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.neighborhoodcircle.base.NeighborhoodCircleApp;
import com.iflytek.socialservices.lib.base.Account;
import com.iflytek.socialservices.lib.base.MyApp;

public class LoginUtils
{
    /**
     * Return values of getAreaState, checked in this order: not logged in, blank community code,
     * same community, otherwise another community.
     */
    public static final int AREA_INFO_EMPTY = 0; // 已登录但社区信息为空返回0

    public static final int COMMUNITY_SOCIAL = 1; // 登录并且属于同一个社区返回1

    public static final int UNCOMMUNITY_SOCIAL = 2; // 登录并且不属于同一个社区返回2

    public static final int NOT_LOGINED = 3; // 未登录返回3

    private String mDeviceId;

    /**
     * getTestId picks one of these two entries by the parity of the device id's last digit.
     */
    private String[] mUserIds = new String[]{ "201509161017C006","9527" };
    
    private static LoginUtils sInstance;

    private LoginUtils()
    {

    }

    public static LoginUtils getsInstance()
    {
        if (sInstance == null)
        {
            sInstance = new LoginUtils();
        }
        return sInstance;
    }

    /**
     * Delegates to the app object; the other checks in this class build on it.
     */
    public boolean isLogin()
    {

        return NeighborhoodCircleApp.getInce().isLogin();
    }

    /**
     * Returns null when logged out.
     */
    public String getUserId()
    {
        String userId = null;
        if (isLogin())
        {
            userId = NeighborhoodCircleApp.getInce().sAccount.userId;
        } else
        {
            // 未登录状态
        }
        return userId;
    }

    /**
     * Returns an empty string when logged out, not null, unlike getUserId.
     */
    public String getUserCommunityCode()
    {
        String communityCode = "";
        if (isLogin())
        {
            communityCode = NeighborhoodCircleApp.getInce().sAccount.communityCode;
        } else
        {
            // 未登录状态
        }
        return communityCode;
    }

    /**
     * Calls getDeviceId first so mDeviceId is filled, then parses the last character as a digit
     * and uses its parity as the index. For example, an id ending in 7 gives 7 % 2 = 1, the second
     * entry.
     */
    private String getTestId()
    {

        if (mDeviceId == null)
        {
            getDeviceId();
        }

        String id = mDeviceId.substring(mDeviceId.length() - 1);
        int i = Integer.parseInt(id) % 2;

        return mUserIds[i];
    }

    /**
     * Returns the account without consulting isLogin; CommomHttpUtils treats a non-null result as
     * logged in.
     */
    public Account getLoginUser()
    {
        return NeighborhoodCircleApp.getInce().sAccount;
    }

    /**
     * Reads the telephony device id through MyApp.sInstance on first use and returns the cached
     * value after that.
     */
    public String getDeviceId()
    {
        if (mDeviceId == null)
        {
            TelephonyManager telephonyManager = (TelephonyManager) MyApp.sInstance
                    .getSystemService(Context.TELEPHONY_SERVICE);
            mDeviceId = telephonyManager.getDeviceId();
        }
        return mDeviceId;
    }

    /**
     * For example, a logged-in user whose communityCode equals Constant.AEAR_CODE gets
     * COMMUNITY_SOCIAL. A blank code returns AREA_INFO_EMPTY before that comparison is made, and
     * any other code falls through to UNCOMMUNITY_SOCIAL.
     */
    public int getAreaState()
    {

        int result = UNCOMMUNITY_SOCIAL;

        if (!isLogin())
        {
            result = NOT_LOGINED;

            return result;
        }
        if (StringUtils.isBlank(NeighborhoodCircleApp.getInce().sAccount.communityCode))
        {
            result = AREA_INFO_EMPTY;

            return result;
        }
        if (Constant.AEAR_CODE.equals(NeighborhoodCircleApp.getInce().sAccount.communityCode))
        {
            result = COMMUNITY_SOCIAL;

            return result;
        }

        return result;
    }

    /**
     * Returns true only for a same-community user. Another community returns false with no prompt,
     * while the other two states launch a screen with request codes 25 (address) or 23 (login),
     * which the caller's onActivityResult will see.
     */
    public boolean gotoTarget(Activity act)
    {
        boolean result = false;
        int state = getAreaState();
        switch (state)
        {
            case UNCOMMUNITY_SOCIAL:

                break;
            case COMMUNITY_SOCIAL:
                result = true;
                break;
            case AREA_INFO_EMPTY:
                gotoModifyAddressForResult(act, 25);
                break;
            case NOT_LOGINED:
                gotoLoginForResult(act, 23);
                break;
        }
        return result;
    }

    /**
     * Starts another app's login activity by explicit component name, tagging the intent with
     * app_intent=socialcircle. If the launch throws, a short toast is shown and the exception is
     * printed rather than rethrown.
     */
    public void gotoLoginForResult(Activity act, int requestCode)
    {
        try
        {
            Intent intent = new Intent();
            ComponentName cn =
                    new ComponentName("com.iflytek.smartzonefx", "com.iflytek.smartzone.activity.LoginActivity");
            intent.setComponent(cn);
            intent.putExtra("app_intent", "socialcircle");
            act.startActivityForResult(intent, requestCode);
        }
        catch (Exception e)
        {
            Toast.makeText(act, "act not found", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * Same pattern as gotoLoginForResult, opening the community-address screen without extra
     * intent data.
     */
    public void gotoModifyAddressForResult(Activity act, int requestCode)
    {
        try
        {
            Intent intent = new Intent();
            ComponentName cn =
                    new ComponentName("com.iflytek.smartzonefx",
                            "com.iflytek.smartzone.activity.MyCommunityActivity");
            intent.setComponent(cn);
            act.startActivityForResult(intent, requestCode);
        }
        catch (Exception e)
        {
            Toast.makeText(act, "act not found", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

}

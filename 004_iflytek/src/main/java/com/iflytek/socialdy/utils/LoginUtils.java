/*
 * Classifies the signed-in user and routes them to the right screen. getAreaState and getDYState
 * read the shared account and return one of the int codes below; gotoTarget and gotoDYTarget
 * switch on those codes and either return true to let the caller proceed, or start another app's
 * login, address or certification screen for a result, or show a toast or dialog. getDYState also
 * depends on mDyState, which setDyState must fill beforehand on the single shared instance.
 */
package com.iflytek.socialdy.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.socks.library.KLog;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.socialdy.base.NeighborhoodCircleApp;
import com.iflytek.socialdy.ui.CertifyDialog;
import com.iflytek.socialservices.lib.base.Account;
import com.iflytek.socialservices.lib.base.BaseActivity;
import com.iflytek.socialservices.lib.base.MyApp;

public class LoginUtils {

    /**
     * Created lazily by getsInstance; every caller then shares the same state fields.
     */
    private static LoginUtils sInstance;
    /**
     * Raw status string read by getDYState: "0", "1", "2" and "5" map to REGISTER_ING,
     * REGISTER_SUCCESS, REGISTER_FAIL and REGISTER_NO; the default "" maps to 100.
     */
    public String mDyState = "";
    public String mDyCommunityId = "";
    public String mPartyId = "";
    public String mRegisterFail = "";
    public String firstLanding = "";
    /**
     * Kept in step with mDyState by setDyState; true only when the stored status is "1".
     */
    public boolean isDY;

    /**
     * Result codes shared by getAreaState and getDYState; gotoTarget and gotoDYTarget switch on
     * them, so each value must stay distinct.
     */
    public static final int AREA_INFO_EMPTY = 0;// 未填写所在小区信息
    public static final int NOT_CERTIFY = 8;// 未实名认证
    public static final int NOT_LOGINED = 3;// 未登陆
    public static final int COMMUNITY_SOCIAL = 1;// 登陆，填写的所在小区是属于社区微邻里开通的小区
    public static final int UNCOMMUNITY_SOCIAL = 2;// 登陆填写的所在小区是属于还不是社区微邻里开通的小区

    public static final int REGISTER_ING = 4;// 正在审核中
    public static final int REGISTER_SUCCESS = 5;// 已经提交 并成功 入党
    public static final int REGISTER_FAIL = 6;// 审核失败（入党不成功） 入党申请未通过,请重新申请
    public static final int REGISTER_NO = 7;// 未提交入党申请：可以入党申请

    private String mDeviceId;
    private String[] mUserIds = {"201509161017C006", "9527"};
    private CertifyDialog mCertifyDialog;
    private CertifyDialog mCertifyFailDialog;

    private LoginUtils() {
    }

    /**
     * The last character of the device id is parsed as a digit and its parity picks an entry, e.g.
     * an id ending in '7' gives 7 % 2 = 1, the second entry; a non-digit last character makes
     * parseInt throw NumberFormatException.
     */
    private String getTestId() {
        if (mDeviceId == null) {
            getDeviceId();
        }
        // 按设备号最后一位的奇偶选择测试用户
        int index = Integer.parseInt(mDeviceId.substring(mDeviceId.length() - 1)) % 2;
        return mUserIds[index];
    }

    /**
     * Built on first call and reused afterwards.
     */
    public static LoginUtils getsInstance() {
        if (sInstance == null) {
            sInstance = new LoginUtils();
        }
        return sInstance;
    }

    /**
     * Checks run in order: not logged in stays NOT_LOGINED, a blank community code gives
     * AREA_INFO_EMPTY, and only an exact match with Constant.AEAR_CODE gives COMMUNITY_SOCIAL.
     */
    public int getAreaState() {
        int state = NOT_LOGINED;
        if (isLogin()) {
            if (StringUtils.isBlank(NeighborhoodCircleApp.sAccount.communityCode)) {
                // 未填写所在小区信息
                state = AREA_INFO_EMPTY;
            } else {
                if (Constant.AEAR_CODE.equals(NeighborhoodCircleApp.sAccount.communityCode)) {
                    // 属于社区微邻里开通的小区
                    state = COMMUNITY_SOCIAL;
                } else {
                    // 属于还不是社区微邻里开通的小区
                    state = UNCOMMUNITY_SOCIAL;
                }
            }
        }
        return state;
    }

    /**
     * Gates are checked in order: login, certification, a filled community code, then the
     * configured community; only a user passing all four gets a code derived from mDyState.
     */
    public int getDYState() {
        int state = NOT_LOGINED;
        if (isLogin()) {
            //判断是否实名认证
            if (!isAuthority()) {
                state = NOT_CERTIFY;
            } else {
                //判断所在社区code是否填写
                if (StringUtils.isBlank(NeighborhoodCircleApp.sAccount.communityCode)) {
                    state = AREA_INFO_EMPTY;
                } else {
                    if (!Constant.AEAR_CODE.equals(NeighborhoodCircleApp.sAccount.communityCode)) {
                        state = UNCOMMUNITY_SOCIAL;
                    } else {
                        switch (LoginUtils.getsInstance().mDyState) {
                            case "0":
                                state = REGISTER_ING;
                                break;
                            case "1":
                                state = REGISTER_SUCCESS;
                                break;
                            case "2":
                                state = REGISTER_FAIL;
                                break;
                            case "5":
                                state = REGISTER_NO;
                                break;
                            default:
                                // 100 matches none of the named codes, so gotoDYTarget's default
                                // branch returns false.
                                state = 100;
                                break;
                        }
                    }
                }
            }
        }
        return state;
    }

    /**
     * Fetched from TelephonyManager once and cached; later calls return the cached value.
     */
    public String getDeviceId() {
        if (mDeviceId == null) {
            mDeviceId = ((TelephonyManager) MyApp.sInstance
                    .getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        }
        return mDeviceId;
    }

    public Account getLoginUser() {
        return NeighborhoodCircleApp.getInce().sAccount;
    }

    public String getUserCommunityCode() {
        return isLogin() ? NeighborhoodCircleApp.getInce().sAccount.communityCode : "";
    }

    public String getUserId() {
        return isLogin() ? NeighborhoodCircleApp.getInce().sAccount.userId : null;
    }

    /**
     * Acts on the account's isAuthority code: "2" does nothing, "1", "3" and "4" only show a
     * status toast, "0" opens the external certification screen; any other value does nothing.
     */
    public void goToAuthorityForResult(final Activity activity, int requestCode) {
        if ("2".equals(NeighborhoodCircleApp.sAccount.isAuthority)) {
            // 已实名认证，无需处理
        } else if ("1".equals(NeighborhoodCircleApp.sAccount.isAuthority)) {
            Toast.makeText(activity, "实名认证正在审核!", Toast.LENGTH_SHORT).show();
        } else if ("0".equals(NeighborhoodCircleApp.sAccount.isAuthority)) {
            //未实名认证
            try {
                Intent intent = new Intent();
                ComponentName cn = new ComponentName("com.iflytek.smartzonefx",
                        "com.iflytek.smartzone.activity.CertifyConfirmActivity");
                intent.setComponent(cn);
                intent.putExtra("app_intent", "socialcircle");
                // resolveActivity returns null when no installed activity matches the explicit
                // component, so the user gets a toast instead of a failed launch.
                if (activity.getPackageManager().resolveActivity(intent, 0) == null) {
                    Toast.makeText(activity, "请先去实名认证!", Toast.LENGTH_SHORT).show();
                } else {
                    activity.startActivityForResult(intent, requestCode);
                }
            } catch (Exception e) {
                Toast.makeText(activity, "act not found", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        } else if ("3".equals(NeighborhoodCircleApp.sAccount.isAuthority)) {
            Toast.makeText(activity, "实名验证已过期!", Toast.LENGTH_SHORT).show();
        } else if ("4".equals(NeighborhoodCircleApp.sAccount.isAuthority)) {
            Toast.makeText(activity, "实名验证审核未通过!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns true only for REGISTER_SUCCESS; every other state triggers a redirect, toast or
     * dialog and returns false. Request codes 23 (login), 24 (certification) and 25 (address) must
     * match what the calling activity checks in onActivityResult.
     */
    public boolean gotoDYTarget(BaseActivity activity) {
        int state = getDYState();
        // Both dialogs are rebuilt on every call so they belong to the activity passed in.
        mCertifyDialog = new CertifyDialog(activity);
        mCertifyFailDialog = new CertifyDialog(activity, 1);
        switch (state) {
            case NOT_LOGINED:// 未登陆
                gotoLoginForResult(activity, 23);
                return false;
            case UNCOMMUNITY_SOCIAL:// 属于还不是社区微邻里开通的小区
                return false;
            case AREA_INFO_EMPTY:// 未填写所在小区信息
                gotoModifyAddressForResult(activity, 25);
                return false;
            case NOT_CERTIFY:// 未进行实名认证
                goToAuthorityForResult(activity, 24);
                return false;
            case REGISTER_ING:// 正在审核中
                activity.mBasicBus.post(Constant.BUS_EVENT_DY_STATE_REFRESH);
                activity.showToast("您的党员报到正在审核中");
                return false;
            case REGISTER_SUCCESS:// 已经提交 并成功 入党
                return true;
            case REGISTER_FAIL:// 审核失败（入党不成功） 入党申请未通过,请重新申请
                mCertifyFailDialog.show();
                return false;
            case REGISTER_NO:// 未提交入党申请：可以入党申请
                mCertifyDialog.show();
                return false;
            default:
                return false;
        }
    }

    /**
     * Targets an activity in another package by explicit component; if it cannot be started, the
     * exception is caught and a toast is shown.
     */
    public void gotoLoginForResult(Activity activity, int requestCode) {
        try {
            Intent intent = new Intent();
            ComponentName cn = new ComponentName("com.iflytek.smartzonefx",
                    "com.iflytek.smartzone.activity.LoginActivity");
            intent.setComponent(cn);
            intent.putExtra("app_intent", "socialcircle");
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            Toast.makeText(activity, "act not found", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * Unlike the login launch, this intent carries no "app_intent" extra.
     */
    public void gotoModifyAddressForResult(Activity activity, int requestCode) {
        try {
            Intent intent = new Intent();
            ComponentName cn = new ComponentName("com.iflytek.smartzonefx",
                    "com.iflytek.smartzone.activity.MyCommunityActivity");
            intent.setComponent(cn);
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            Toast.makeText(activity, "act not found", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * Uses only login and community checks, without certification or membership status; true only
     * for COMMUNITY_SOCIAL.
     */
    public boolean gotoTarget(Activity activity) {
        int state = getAreaState();
        switch (state) {
            case AREA_INFO_EMPTY:// 未填写所在小区信息
                gotoModifyAddressForResult(activity, 25);
                return false;
            case NOT_LOGINED:// 未登陆
                gotoLoginForResult(activity, 23);
                return false;
            case COMMUNITY_SOCIAL:// 属于社区微邻里开通的小区
                return true;
            case UNCOMMUNITY_SOCIAL:// 属于还不是社区微邻里开通的小区
                return false;
            default:
                return false;
        }
    }

    /**
     * Only the code "2" counts as certified; TextUtils.equals also returns false when the stored
     * code is null.
     */
    public boolean isAuthority() {
        if (isLogin()) {
            Account account = getLoginUser();
            KLog.e("mansu", "account.isAuthority = " + account.isAuthority);
            return TextUtils.equals("2", account.isAuthority);
        }
        return false;
    }

    public boolean isLogin() {
        return NeighborhoodCircleApp.getInce().isLogin();
    }

    /**
     * Tests the argument, not the stored field, because the parameter shadows it.
     */
    public boolean isUserDY(String mDyState) {
        return TextUtils.equals("1", mDyState);
    }

    /**
     * Updates isDY together with mDyState so both stay consistent; only "1" sets it true.
     */
    public void setDyState(String mDyState) {
        this.mDyState = mDyState;
        if(TextUtils.equals("1",mDyState)){
            isDY = true;
        }else{
            isDY = false;
        }
    }

    /**
     * Stores the value and returns it unchanged.
     */
    public String setRegisterFail(String mRegisterFail) {
        this.mRegisterFail = mRegisterFail;
        return this.mRegisterFail;
    }
}

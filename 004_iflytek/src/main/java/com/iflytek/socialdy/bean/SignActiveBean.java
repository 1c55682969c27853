/*
 * Picks the sign-up or the cancel-sign-up path from the inherited selector and supplies no
 * response type for either.
 */
package com.iflytek.socialdy.bean;

import com.iflytek.socialdy.utils.Constant;

import java.lang.reflect.Type;

/**
 * 报名和取消报名的bean
 */

public class SignActiveBean extends BaseBean {

    public static final int WHITCH_PATH_FOR_SIGNUP = 0;//报名
    public static final int WHITCH_PATH_FOR_CANCLE_SIGN = 1;//取消报名

    @Override
    public String getPath() {
        // 0 gives the apply path and 1 the cancel path; other selectors return null.
        if (getWhitchPath() == WHITCH_PATH_FOR_SIGNUP) {
            return Constant.PATH_FOR_APPLY;
        } else if (getWhitchPath() == WHITCH_PATH_FOR_CANCLE_SIGN) {
            return Constant.PATH_FOR_CANCEL_APPLY;
        }
        return null;
    }

    @Override
    public Type getClassType() {
        return null;
    }

}

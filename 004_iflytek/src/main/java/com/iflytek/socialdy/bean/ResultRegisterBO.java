/*
 * Holds the registration result from Constant.PATH_FOR_PARTY_STATE: review state, rejection
 * reason, community and branch ids and the first-login flag, parsed as this class for any
 * selector.
 */
package com.iflytek.socialdy.bean;

import com.google.gson.reflect.TypeToken;
import com.iflytek.socialdy.utils.Constant;

import java.lang.reflect.Type;

/**
 * 返回报道bean
 */

public class ResultRegisterBO extends BaseBean{

    public String state;//报到状态 0: 申请加入 1：审核通过  2：审核不通过  -1：未申请
    public String reason; //未通过原因
    public String communityId; //社区党委id
    public String partyId; //党支部id
    public String firstLanding;//1：首次登录  0：不是  -1认证拒绝

    @Override
    public String toString() {
        // Prints only state and reason; the ids and firstLanding are left out.
        return "ResultRegisterBO{" +
                "state='" + state + '\'' +
                ", reason='" + reason + '\'' +
                '}';
    }

    @Override
    public Type getClassType() {
        return new TypeToken<ResultRegisterBO>(){}.getType();
    }

    @Override
    public String getPath() {
        return Constant.PATH_FOR_PARTY_STATE;
    }
}

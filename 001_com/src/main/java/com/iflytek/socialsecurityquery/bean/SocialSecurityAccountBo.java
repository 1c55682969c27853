/*
 * Bean used in two ways. Selector 1 fetches through path "X4013" and parses the reply as a list of
 * SocialSecurityAccountBo, each pairing a FamilyPersonBo with its UserPayAccountBo list. Selector
 * 2 targets "X4012", the same path as DeleteAccountBo, and like it declares no reply type. Any
 * other selector gives a null path and a null type.
 */
package com.iflytek.socialsecurityquery.bean;

import com.google.gson.reflect.TypeToken;
import com.iflytek.socialservices.lib.base.BaseBean;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Description:查询界面，用于获取家庭成员的账号
 */
public class SocialSecurityAccountBo extends BaseBean {
    public static final int WHITCH_PATH_FOR_ACCOUNT_LIST = 1;
    public static final int WHITCH_PATH_FOR_DELETE_ACCOUNT = 2;

    public List<UserPayAccountBo> userPayaccouts;

    public FamilyPersonBo familyPerson;

    @Override
    public String getPath() {
        if (getWhitchPath() == WHITCH_PATH_FOR_ACCOUNT_LIST)
            return "X4013";
        else if (getWhitchPath() == WHITCH_PATH_FOR_DELETE_ACCOUNT)
            return "X4012";
        return null;
    }

    @Override
    public Type getClassType() {
        // Stays null unless the selector is 1, so the delete path declares no reply type.
        Type type = null;
        if (getWhitchPath() == WHITCH_PATH_FOR_ACCOUNT_LIST)
            type = new TypeToken<List<SocialSecurityAccountBo>>() {
            }.getType();
        else if (getWhitchPath() == WHITCH_PATH_FOR_DELETE_ACCOUNT) {
        }

        return type;
    }
}

/*
 * Bean for adding an account, carrying uid, name, relation and idCard. When getWhitchPath() is 1
 * it names the service path "X4011" and has Gson parse the reply as a single AddAccountBean. Any
 * other selector gives a null path and a null type.
 */
package com.iflytek.socialsecurityquery.bean;

import com.google.gson.reflect.TypeToken;
import com.iflytek.socialservices.lib.base.BaseBean;

import java.lang.reflect.Type;

/**
 * Description: 添加账号
 */
public class AddAccountBean extends BaseBean {

    public static final int WHITCH_PATH_FOR_ADD_ACCOUNT = 1;

    public String uid;
    public String name;
    public String relation;
    public String idCard;

    @Override
    public String getPath() {
        if (getWhitchPath() == WHITCH_PATH_FOR_ADD_ACCOUNT)
            return "X4011";
        return null;
    }

    @Override
    public Type getClassType() {
        if (getWhitchPath() == WHITCH_PATH_FOR_ADD_ACCOUNT)
            return new TypeToken<AddAccountBean>() {
            }.getType();
        return null;
    }
}

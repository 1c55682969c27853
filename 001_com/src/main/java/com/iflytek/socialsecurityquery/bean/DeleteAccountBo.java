/*
 * Bean for deleting an account through path "X4012" when the selector is 1. getClassType always
 * returns null, so no reply type is declared.
 */
package com.iflytek.socialsecurityquery.bean;

import com.iflytek.socialservices.lib.base.BaseBean;

import java.lang.reflect.Type;

/**
 * Description: 删除账号
 */
public class DeleteAccountBo extends BaseBean {

    public static final int WHITCH_PATH_FOR_DELETE_ACCOUNT = 1;

    @Override
    public String getPath() {
        if (getWhitchPath() == WHITCH_PATH_FOR_DELETE_ACCOUNT)
            return "X4012";
        return null;
    }

    @Override
    public Type getClassType() {
        return null;
    }
}

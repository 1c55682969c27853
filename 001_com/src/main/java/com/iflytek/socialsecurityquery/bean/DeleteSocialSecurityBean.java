/*
 * Bean for the delete-screen query. Selector 1 maps to path "X4015" and any other selector to
 * null. The reply is typed as a list of this class whatever the selector.
 */
package com.iflytek.socialsecurityquery.bean;

import com.google.gson.reflect.TypeToken;
import com.iflytek.socialservices.lib.base.BaseBean;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Description:删除界面查询社保实体类
 */
public class DeleteSocialSecurityBean extends BaseBean {

    public static final int WHITCH_PATH_FOR_DELETE = 1;


    @Override
    public String getPath() {
        if (getWhitchPath() == WHITCH_PATH_FOR_DELETE)
            return "X4015";
        return null;
    }

    @Override
    public Type getClassType() {
        return new TypeToken<List<DeleteSocialSecurityBean>>() {
        }.getType();
    }
}

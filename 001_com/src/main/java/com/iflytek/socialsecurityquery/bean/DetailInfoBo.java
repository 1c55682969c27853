/*
 * Query bean whose selector 0 maps to path "S0021" and to a single DetailInfoBo reply holding the
 * String fields monthAccount and totalAccount. Any other selector yields a null path and a null
 * type.
 */
package com.iflytek.socialsecurityquery.bean;

import com.google.gson.reflect.TypeToken;
import com.iflytek.socialservices.lib.base.BaseBean;

import java.lang.reflect.Type;

/**
 * 社保查询
 */

public class DetailInfoBo extends BaseBean {
    public static final int WHITCH_PATH_FOR_INFO = 0;

    public String monthAccount;
    public String totalAccount;

    @Override
    public String getPath() {
        if (getWhitchPath() == WHITCH_PATH_FOR_INFO)
            return "S0021";
        return null;
    }

    @Override
    public Type getClassType() {
        if (getWhitchPath() == WHITCH_PATH_FOR_INFO)
            return new TypeToken<DetailInfoBo>() {
            }.getType();
        return null;
    }
}

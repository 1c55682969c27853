/*
 * Asks one fixed path for a value typed as plain String rather than this bean, and declares no
 * fields of its own.
 */
package com.iflytek.socialdy.bean;

import com.google.gson.reflect.TypeToken;
import com.iflytek.socialdy.utils.Constant;

import java.lang.reflect.Type;

/**
 * 三会一课新闻条数
 * <p>
 * ----------String
 */

public class ShykNewsCountBo extends BaseBean {
    @Override
    public Type getClassType() {
        return new TypeToken<String>() {
        }.getType();
    }

    @Override
    public String getPath() {
        return Constant.PATH_FOR_SHYK_NEWS_COUNT;
    }
}

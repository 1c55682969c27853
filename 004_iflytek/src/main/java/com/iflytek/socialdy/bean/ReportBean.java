/*
 * Carries the message of a report; the path and the response type are fixed, whatever the
 * inherited selector is.
 */
package com.iflytek.socialdy.bean;

import com.google.gson.reflect.TypeToken;
import com.iflytek.socialdy.utils.Constant;

import java.lang.reflect.Type;

/**
 * 举报内容的bean
 */

public class ReportBean extends BaseBean {

    public String msg;

    @Override
    public Type getClassType() {
        return new TypeToken<ReportBean>() {
        }.getType();
    }

    @Override
    public String getPath() {
        return Constant.PATH_FOR_REPORT;
    }
}

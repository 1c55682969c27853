/*
 * Consumption record bean. Selector 0 gives path "X4021" and a single ConsumeRecordBo type, and
 * other selectors give null for both. Its entries arrive in DYYBJL as RecordBo items, next to the
 * String fields RZZJE and ZYE.
 */
package com.iflytek.socialsecurityquery.bean;

import com.google.gson.reflect.TypeToken;
import com.iflytek.socialservices.lib.base.BaseBean;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Description:消费记录的实体类
 */
public class ConsumeRecordBo extends BaseBean {
    public static final int WHITCH_PATH_FOR_LIST = 0;

    public String RZZJE;
    public List<RecordBo> DYYBJL;
    public String ZYE;

    @Override
    public String getPath() {
        if (getWhitchPath() == WHITCH_PATH_FOR_LIST)
            return "X4021";
        return null;
    }

    @Override
    public Type getClassType() {
        if (getWhitchPath() == WHITCH_PATH_FOR_LIST)
            return new TypeToken<ConsumeRecordBo>() {
            }.getType();
        return null;
    }
}

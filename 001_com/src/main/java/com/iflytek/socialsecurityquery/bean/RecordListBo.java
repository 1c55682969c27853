/*
 * Selector 0 gives path "X4020" and parses the reply as a list of RecordListBo; other selectors
 * yield a null path and a null type. Each list element pairs a yd string with its RecordBo entries
 * in ybjls.
 */
package com.iflytek.socialsecurityquery.bean;

import com.google.gson.reflect.TypeToken;
import com.iflytek.socialservices.lib.base.BaseBean;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Description:历史缴费记录实体类
 */
public class RecordListBo extends BaseBean {
    public static final int WHITCH_PATH_FOR_LIST = 0;

    public String yd;
    public List<RecordBo> ybjls;
    @Override
    public String getPath() {
        if (getWhitchPath() == WHITCH_PATH_FOR_LIST)
            return "X4020";
        return null;
    }

    @Override
    public Type getClassType() {
        if (getWhitchPath() == WHITCH_PATH_FOR_LIST)
            return new TypeToken<List<RecordListBo>>() {
            }.getType();
        return null;
    }
}

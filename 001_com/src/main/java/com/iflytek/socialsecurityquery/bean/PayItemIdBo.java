/*
 * Lookup bean: selector 0 gives path "X4017" with the reply typed as a list of PayItemIdBo, and
 * other selectors give null for both. RelationBean uses the same path and the same data fields
 * plus relation, so both parse the same shape of entry.
 */
package com.iflytek.socialsecurityquery.bean;

import com.google.gson.reflect.TypeToken;
import com.iflytek.socialservices.lib.base.BaseBean;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Description: 参保险种
 */
public class PayItemIdBo extends BaseBean {

    public static final int WHITCH_PATH_FOR_LIST = 0;


    public String id;

    public String sn;

    public String datacode;

    public String datakey;

    public String datatype;

    public String datavalue;

    public String display;

    @Override
    public String getPath() {
        if (getWhitchPath() == WHITCH_PATH_FOR_LIST)
            return "X4017";
        return null;
    }

    @Override
    public Type getClassType() {
        if (getWhitchPath() == WHITCH_PATH_FOR_LIST)
            return new TypeToken<List<PayItemIdBo>>() {
            }.getType();
        return null;
    }
}

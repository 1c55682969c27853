/*
 * Lookup bean for account relations. Selector 0 gives path "X4017" with the reply typed as a list
 * of RelationBean, and other selectors give null for both. It shares that path with PayItemIdBo,
 * and has the same data fields plus relation.
 */
package com.iflytek.socialsecurityquery.bean;

import com.google.gson.reflect.TypeToken;
import com.iflytek.socialservices.lib.base.BaseBean;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Description: 帐号与绑定人关系参数表实体
 */
public class RelationBean extends BaseBean {
    public static final int WHITCH_PATH_FOR_ACCOUNT_RELATIVE = 0;

    public String id;
    public String relation;
    public String sn;
    public String datacode;
    public String datakey;
    public String datatype;
    public String datavalue;
    public String display;
    @Override
    public String getPath() {
        if (getWhitchPath() == WHITCH_PATH_FOR_ACCOUNT_RELATIVE)
            return "X4017";
        return null;
    }

    @Override
    public Type getClassType() {
        if (getWhitchPath() == WHITCH_PATH_FOR_ACCOUNT_RELATIVE)
            return new TypeToken<List<RelationBean>>() {
            }.getType();
        return null;
    }
}

/*
 * Consumption detail bean for path "X4022", which is chosen only when the selector is 1; other
 * selectors give a null path. getClassType returns a single ConsumeDetailBean for every selector,
 * so the reply is expected as one object, not a list.
 */
package com.iflytek.socialsecurityquery.bean;

import com.google.gson.reflect.TypeToken;
import com.iflytek.socialservices.lib.base.BaseBean;

import java.lang.reflect.Type;

/**
 * Description: 消费详情
 */
public class ConsumeDetailBean extends BaseBean {

    public static final int WHITCH_PATH_FOR_LOAD = 1;

    public String ID;
    public String FSSJ;
    public String FSFS;
    public String BCFSE;
    public String ZWFWJG;
    public String SBKH;
    public String GRZHLJYE;
    public String GMSFHM;
    public String JFYD;
    public String JFND;
    public String SCYE;

    @Override
    public String getPath() {
        if (getWhitchPath() == WHITCH_PATH_FOR_LOAD)
            return "X4022";
        return null;
    }

    @Override
    public Type getClassType() {
        return new TypeToken<ConsumeDetailBean>() {
        }.getType();
    }
}

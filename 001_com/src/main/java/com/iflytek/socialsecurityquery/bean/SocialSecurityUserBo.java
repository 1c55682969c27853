/*
 * User detail bean. Selector 0 gives path "X4018" and parses the reply as one
 * SocialSecurityUserBo; other selectors give a null path and a null type. Every field is a String,
 * with upper-case and camel-case names mixed, so a caller that needs a number or date from one
 * must convert it itself.
 */
package com.iflytek.socialsecurityquery.bean;

import com.google.gson.reflect.TypeToken;
import com.iflytek.socialservices.lib.base.BaseBean;

import java.lang.reflect.Type;

/**
 * Description: 社保用户的详情界面
 */
public class SocialSecurityUserBo extends BaseBean {

    public static final int WHITCH_PATH_FOR_INFO = 0;

    public String XM;
    public String CBDW;
    public String GMSFHM;
    public String JBSYBXJFJSZT;
    public String SBKH;
    public String XB;
    public String YLBXJFJSZT;
    public String JBYLBXJFJSZT;
    public String GSBXJFJSZT;
    public String workStatus;
    public String CJGZRQ;
    public String payBaseNumber;
    public String SYBXJFJSZT;

    @Override
    public String getPath() {
        if (getWhitchPath() == WHITCH_PATH_FOR_INFO)
            return "X4018";
        return null;
    }

    @Override
    public Type getClassType() {
        if (getWhitchPath() == WHITCH_PATH_FOR_INFO)
            return new TypeToken<SocialSecurityUserBo>() {
            }.getType();
        return null;
    }
}

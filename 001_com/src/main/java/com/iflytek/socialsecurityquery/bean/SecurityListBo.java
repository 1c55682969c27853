/*
 * Selector 0 gives path "X4019" and parses the reply as a list of SecurityListBo; other selectors
 * give null for both. Each element carries ID and CBXZMC alongside three more String fields.
 */
package com.iflytek.socialsecurityquery.bean;

import com.google.gson.reflect.TypeToken;
import com.iflytek.socialservices.lib.base.BaseBean;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Description: 历史缴费记录的实体类
 */
public class SecurityListBo extends BaseBean {
    public static final int WHITCH_PATH_FOR_LIST = 0;

    public String ID;
    public String CBXZMC;
    public String ZHZE;
    public String GRJFE;
    public String DWJFE;

    @Override
    public String getPath() {
        if (getWhitchPath() == WHITCH_PATH_FOR_LIST)
            return "X4019";
        return null;
    }

    @Override
    public Type getClassType() {
        if (getWhitchPath() == WHITCH_PATH_FOR_LIST)
            return new TypeToken<List<SecurityListBo>>() {
            }.getType();
        return null;
    }
}

/*
 * Single entry nested in RecordListBo.ybjls and ConsumeRecordBo.DYYBJL. It has no path or reply
 * type of its own, so both overrides return null.
 */
package com.iflytek.socialsecurityquery.bean;

import com.iflytek.socialservices.lib.base.BaseBean;

import java.lang.reflect.Type;

public class RecordBo extends BaseBean {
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
    /**
     * Starts false for every instance unless the reply or the caller sets it.
     */
    public boolean isTitle = false;

    @Override
    public String getPath() {
        return null;
    }

    @Override
    public Type getClassType() {
        return null;
    }
}

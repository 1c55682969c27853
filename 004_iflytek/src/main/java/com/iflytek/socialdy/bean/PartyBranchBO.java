/*
 * Holds one page of branches from PATH_FOR_DYDJ_BRANCHLIST. totalRows is text here, unlike the int
 * counts in sibling paged beans, so it needs parsing before any numeric use.
 */
package com.iflytek.socialdy.bean;

import com.google.gson.reflect.TypeToken;
import com.iflytek.socialdy.utils.Constant;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * 定位支部列表
 */
public class PartyBranchBO extends BaseBean {

    public String totalRows;
    public ArrayList<PartyBranchBean> rows;

    @Override
    public Type getClassType() {
        return new TypeToken<PartyBranchBO>() {
        }.getType();
    }

    @Override
    public String getPath() {
        return Constant.PATH_FOR_DYDJ_BRANCHLIST;
    }
}

/*
 * Represents the claim name list: rows of PromiseNameBo items plus a total count, fetched from a
 * single path that is served only when the selector is 0.
 */
package com.iflytek.socialdy.bean;

import com.google.gson.reflect.TypeToken;
import com.iflytek.socialdy.utils.Constant;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 认领名单bean
 */

public class PromiseNameListBo extends BaseBean {

    public static final int PATH_FOR_NAME_LIST = 0;
    public List<PromiseNameBo> rows;
    public int totalRows;

    @Override
    public Type getClassType() {
        if (getWhitchPath() == PATH_FOR_NAME_LIST) {
            return new TypeToken<PromiseNameListBo>() {
            }.getType();
        }
        return null;
    }

    @Override
    public String getPath() {
        if (getWhitchPath() == PATH_FOR_NAME_LIST) {
            return Constant.PATH_FOR_NAME_LIST;
        }
        return null;
    }

    /**
     * Non-static inner class, so each instance is tied to an enclosing PromiseNameListBo.
     */
    public class PromiseNameBo {
        public String id;// ----------活动id
        public String partyName;//---------活动名称
        public String isPromise;//--------该场活动是否认领。1：已认领   0：未认领
        public String promiseTime;
    }
}

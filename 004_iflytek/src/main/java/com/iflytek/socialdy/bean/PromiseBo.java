/*
 * Represents a claim record and, through the inherited selector, chooses between the endpoint that
 * checks a claim and the one that performs it; both share this class as their response type.
 */
package com.iflytek.socialdy.bean;

import com.google.gson.reflect.TypeToken;
import com.iflytek.socialdy.utils.Constant;

import java.lang.reflect.Type;

/**
 * 认领业务对象
 */

public class PromiseBo extends BaseBean {

    public static final int PATH_FOR_IS_PROMISE = 0;
    public static final int PATH_FOR_DO_PROMISE = 1;
    public String id;
    public String isPromise;//0：未认领  1：已认领
    public String promiseTime;

    @Override
    public Type getClassType() {
        // Selectors 0 and 1 parse into PromiseBo; any other value gets null here and from getPath.
        if (getWhitchPath() == PATH_FOR_IS_PROMISE || getWhitchPath() == PATH_FOR_DO_PROMISE) {
            return new TypeToken<PromiseBo>() {
            }.getType();
        }
        return null;
    }

    @Override
    public String getPath() {
        if (getWhitchPath() == PATH_FOR_IS_PROMISE) {
            return Constant.PATH_FOR_IS_PROMISE;
        } else if (getWhitchPath() == PATH_FOR_DO_PROMISE) {
            return Constant.PATH_FOR_DO_PROMISE;
        }
        return null;
    }
}

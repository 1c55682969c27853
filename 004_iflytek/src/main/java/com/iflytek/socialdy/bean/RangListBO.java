/*
 * Describes one selectable option, a checked flag and a value; selector 1 fetches the whole option
 * list.
 */
package com.iflytek.socialdy.bean;

import com.google.gson.reflect.TypeToken;
import com.iflytek.socialdy.utils.Constant;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 党性强弱的bean
 */
public class RangListBO extends BaseBean {
    public boolean checked = false;
    public String value;

    @Override
    public String toString() {
        return "RangListBO{" +
                "checked=" + checked +
                ", value='" + value + '\'' +
                '}';
    }

    @Override
    public Type getClassType() {
        if (getWhitchPath() == 1) {
            // The response is parsed as a list of RangListBO, not a single object; any selector
            // other than 1 gets null here and from getPath.
            return new TypeToken<List<RangListBO>>() {
            }.getType();
        }
        return null;
    }

    @Override
    public String getPath() {
        if (getWhitchPath() == 1) {
            return Constant.PATH_FOR_GET_RANG;
        }
        return null;
    }
}

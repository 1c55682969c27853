/*
 * Holds one page of video items with praise state. Selector PATH_FOR_HOME_LIST or
 * PATH_FOR_LZWDK_LIST picks the request path, and both parse into this same paged type.
 */
package com.iflytek.socialdy.bean;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.iflytek.socialdy.utils.Constant;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

/**
 * 两优为动客bo
 */
public class LzwdkBo extends BaseBean {

    public static final int PATH_FOR_HOME_LIST = 0;
    public static final int PATH_FOR_LZWDK_LIST = 1;


    public int totalRows;
    public List<LzwdkRowBo> rows;

    /**
     * Non-static inner class, so each row is tied to an enclosing LzwdkBo instance.
     */
    public class LzwdkRowBo implements Serializable {

        public String id;
        public String videoImg;
        public String videoLink;
        public String title;
        public int praiseCount;
        public String isPraise;

        public boolean isPraised() {
            // TextUtils.equals tolerates null, so a missing isPraise reads as not praised; only
            // the exact text "1" counts.
            return TextUtils.equals("1", isPraise);
        }

    }

    @Override
    public Type getClassType() {
        if (getWhitchPath() == PATH_FOR_HOME_LIST ||
                getWhitchPath() == PATH_FOR_LZWDK_LIST) {
            return new TypeToken<LzwdkBo>() {
            }.getType();
        }
        // Selectors other than 0 and 1 give null here and in getPath.
        return null;
    }

    @Override
    public String getPath() {
        if (getWhitchPath() == PATH_FOR_HOME_LIST) {
            return Constant.PATH_FOR_HOME_LIST;

        } else if (getWhitchPath() == PATH_FOR_LZWDK_LIST) {
            return Constant.PATH_FOR_LZWDK_LIST;

        }
        return null;

    }
}

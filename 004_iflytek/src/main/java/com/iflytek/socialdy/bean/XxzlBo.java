/*
 * Describes one page of a paged list reply, with rows and paging counts, and tells its base class
 * how to handle it. For the selector value PATH_FOR_XXZL_LIST it supplies the Gson target type and
 * the matching path constant; any other selector yields null for both.
 */
package com.iflytek.socialdy.bean;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.iflytek.socialdy.utils.Constant;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

public class XxzlBo extends BaseBean {
    public static final int PATH_FOR_XXZL_LIST = 0;

    public List<XxzlRowBo> rows;
    public int currentPage ;
    public int totalRows ;
    public int pageSize ;
    public int totalPages ;

    /**
     * A TypeToken subclass is needed so Gson keeps the full generic type at runtime.
     */
    @Override
    public Type getClassType() {
        Type type = null;
        switch (getWhitchPath()) {
            case PATH_FOR_XXZL_LIST:
                type = new TypeToken<XxzlBo>() {}.getType();
                break;
        }
        return type;
    }

    @Override
    public String getPath() {
        String path = null;
        switch (getWhitchPath()) {
            case PATH_FOR_XXZL_LIST:
                path = Constant.PATH_FOR_XXZL_LIST;
                break;

        }
        return path;
    }

    public class XxzlRowBo implements Serializable {
        public String coverImg;
        public String id;
        public String isPraise;
        public int praiseCount;
        public String publishTime ;
        public String sourceCategoryName;
        public String title;

        /**
         * True only for the exact string "1", so null, "0" or any other value count as not
         * praised.
         */
        public boolean isPraised(){
            return TextUtils.equals("1",isPraise);
        }
    }
}

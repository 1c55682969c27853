/*
 * Holds one page of notices as NoticeDetailBo rows plus totalRows. Only selector
 * PATH_FOR_NOTICE_LIST is handled; any other value makes both getClassType and getPath return
 * null.
 */
package com.iflytek.socialdy.bean;

import com.google.gson.reflect.TypeToken;
import com.iflytek.socialdy.utils.Constant;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 笑脸点赞-通知
 */
public class NoticeBo extends BaseBean {

    public static final int PATH_FOR_NOTICE_LIST = 0;

    public int totalRows;
    public List<NoticeDetailBo> rows;

    @Override
    public Type getClassType() {
        if (getWhitchPath() == PATH_FOR_NOTICE_LIST) {
            return new TypeToken<NoticeBo>() {
            }.getType();
        }
        return null;
    }

    @Override
    public String getPath() {
        if (getWhitchPath() == PATH_FOR_NOTICE_LIST) {
            return Constant.PATH_FOR_NOTICE_LIST;
        }
        return null;
    }
}

/*
 * Models a paged list of branch rows with grade, image url and score; a response type is given but
 * the path is always null.
 */
package com.iflytek.socialdy.bean;

import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

/**
 * @暂无接口
 */
public class StartCommentBO extends BaseBean {

    public int currentPage;
    public int pageSize;
    public List<StartCommentInfo> rows;
    public int totalPages;
    public int totalRows;

    @Override
    public Type getClassType() {
        return new TypeToken<StartCommentBO>() {
        }.getType();
    }

    @Override
    public String getPath() {
        return null;
    }

    /**
     * Static nested, so rows can be created without an enclosing StartCommentBO, unlike the inner
     * row classes elsewhere here.
     */
    public static class StartCommentInfo implements Serializable {
        public String branchId;
        public String branchName;
        public int grade;
        public String imgUrl;
        public String score;
    }

}

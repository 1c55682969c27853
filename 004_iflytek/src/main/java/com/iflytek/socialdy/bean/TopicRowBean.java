/*
 * Holds one page of TopicBean rows with paging counters, reused by four list requests. The
 * inherited selector picks the path among 1, 2, 3 and 5, each parsed as this class, and the
 * timeout is overridden to 8000.
 */
package com.iflytek.socialdy.bean;

import com.google.gson.reflect.TypeToken;
import com.iflytek.socialdy.utils.Constant;

import java.lang.reflect.Type;
import java.util.List;

public class TopicRowBean extends BaseBean {

    public static final int WHITCH_PATH_FOR_PERSON_LIST = 1;//个人主页话题列表
    public static final int WHITCH_PATH_FOR_MY_PUBLISH = 2;// 我发布的接口
    public static final int WHITCH_PATH_FOR_HOT_DY = 3;//热门动态
    public static final int WHITCH_PATH_FOR_SIGNED_LIST = 5;//已报名活动列表

    public int totalPages;

    public int currentPage;
    public int pageSize;
    public int totalRows;
    public List<TopicBean> rows;

    @Override
    public Type getClassType() {

        // Must list the same selectors as getPath; selector 4 or any other unlisted value gives
        // null from both methods.
        if (getWhitchPath() == WHITCH_PATH_FOR_PERSON_LIST
                || getWhitchPath() == WHITCH_PATH_FOR_MY_PUBLISH
                || getWhitchPath() == WHITCH_PATH_FOR_HOT_DY
                || getWhitchPath() == WHITCH_PATH_FOR_SIGNED_LIST) {
            return new TypeToken<TopicRowBean>() {
            }.getType();
        }
        return null;
    }

    @Override
    public String getPath() {
        // Each selector maps to exactly one Constant path; for example selector 3 returns
        // Constant.PATH_FOR_TOPIC_ROW_DY.
        if (getWhitchPath() == WHITCH_PATH_FOR_PERSON_LIST) {
            return Constant.PATH_FOR_PERSONG_RELEVANT;
        } else if (getWhitchPath() == WHITCH_PATH_FOR_MY_PUBLISH) {
            return Constant.PATH_FOR_MY_PUBLISH;
        } else if (getWhitchPath() == WHITCH_PATH_FOR_HOT_DY) {
            return Constant.PATH_FOR_TOPIC_ROW_DY;
        } else if (getWhitchPath() == WHITCH_PATH_FOR_SIGNED_LIST) {
            return Constant.PATH_FOR_MY_ACT;
        }
        return null;
    }

    @Override
    public int getTimeOut() {
        return 8000;
    }

    @Override
    public String toString() {
        // Printing rows calls each TopicBean's toString, so the output grows with the number of
        // rows.
        return "TopicRowBean{" +
                "totalPages=" + totalPages +
                ", currentPage=" + currentPage +
                ", pageSize=" + pageSize +
                ", totalRows=" + totalRows +
                ", rows=" + rows +
                '}';
    }
}

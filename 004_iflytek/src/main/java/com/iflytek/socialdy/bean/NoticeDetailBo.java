/*
 * Holds one notice with its title, body, publishing branch and time, parsed as a single object
 * from the meeting notice detail path. isRead is kept as text.
 */
package com.iflytek.socialdy.bean;

import com.google.gson.reflect.TypeToken;
import com.iflytek.socialdy.utils.Constant;

import java.lang.reflect.Type;

/**
 * 笑脸点赞列表的Bo
 */
public class NoticeDetailBo extends BaseBean {

    public String title;
    public String body;
    public String partyBranchName;
    public String noticeId;
    public String publishTime;
    public String isRead;

    @Override
    public Type getClassType() {
        return new TypeToken<NoticeDetailBo>() {
        }.getType();
    }

    @Override
    public String getPath() {
        return Constant.PATH_POR_SHYK_MEETING_NOTICE_DETAIL;
    }
}

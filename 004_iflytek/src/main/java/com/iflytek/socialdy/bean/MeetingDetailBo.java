/*
 * Holds one meeting's detail, including its body text, comment count and attached files, parsed as
 * a single object from the meeting detail path.
 */
package com.iflytek.socialdy.bean;

import com.google.gson.reflect.TypeToken;
import com.iflytek.socialdy.utils.Constant;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

/**
 * 会议详情
 */
public class MeetingDetailBo extends BaseBean {

    public String title;
    public String body;
    public int commentCount;
    public String publishTime;
    public String partyBranchName;
    public List<MeetingDetailAccessoryBO> accessoryList;

    @Override
    public Type getClassType() {
        return new TypeToken<MeetingDetailBo>() {
        }.getType();
    }

    @Override
    public String getPath() {
        return Constant.PATH_FOR_SHYK_MEETING_DATAIL;
    }

    /**
     * Describes one attachment by name, URL and size, all kept as text. It is non-static, so it
     * belongs to an enclosing MeetingDetailBo.
     */
    public class MeetingDetailAccessoryBO implements Serializable{
        public String accessoryName;
        public String accessoryUrl;
        public String accessorySize;
    }

}

/*
 * Models a paged comment list: paging counters, then comment rows that each carry their own list
 * of replies. One fixed path and this class as response type are used for any selector, and the
 * timeout is overridden to 20000.
 */
package com.iflytek.socialdy.bean;

import com.google.gson.reflect.TypeToken;
import com.iflytek.socialdy.utils.Constant;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 三会一课评论列表
 */
public class ShykMeetingCommentListBO extends BaseBean {

    public int currentPage;
    public int pageSize;
    public List<ShykMeetingCommentRowBO> rows;
    public int totalPages;
    public int totalRows;


    @Override
    public Type getClassType() {
        return new TypeToken<ShykMeetingCommentListBO>() {
        }.getType();
    }

    @Override
    public String getPath() {
        return Constant.PATH_FOR_SHYK_MEETING_COMMENT_LIST;
    }

    @Override
    public int getTimeOut() {
        // Other beans set their own value the same way; TopicRowBean, for example, returns 8000.
        return 20000;
    }



    public class ShykMeetingCommentRowBO implements Serializable {

        public String commentUserImageUrl;
        public String commentUserName;
        public String commentId;
        public String content;
        public String delFlag;
        public String fromUser;
        public String createTime;
        public String majorId;
        public int majorType;
        /**
         * Replies nest inside each comment rather than at the top level; this field is declared as
         * ArrayList, not List.
         */
        public ArrayList<ShykMeetingReplyRowBO> replyList;
    }

    /**
     * Reply rows name both the sender (fromUser) and the receiver (toUser), each with name and url
     * fields.
     */
    public class ShykMeetingReplyRowBO implements Serializable {
        public String content;
        public String createTime;
        public String fromUserUrl;
        public String fromUserName;
        public String fromUser;
        public String toUserNameUrl;
        public String toUser;
        public String toUserName;
        public String replyId;
        public String commentLink;
    }


}

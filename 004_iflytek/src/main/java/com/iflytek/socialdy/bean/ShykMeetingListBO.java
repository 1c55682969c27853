/*
 * Holds meeting rows and the total row count from one fixed path, parsed as this class for any
 * selector.
 */
package com.iflytek.socialdy.bean;

import com.google.gson.reflect.TypeToken;
import com.iflytek.socialdy.utils.Constant;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

public class ShykMeetingListBO extends BaseBean {

    public List<MeetingListRowBO> rows;
    public int totalRows;


    @Override
    public Type getClassType() {
        return new TypeToken<ShykMeetingListBO>() {
        }.getType();
    }

    @Override
    public String getPath() {
        return Constant.PATH_FOR_SHYK_MEETING_LIST;
    }

    /**
     * Non-static inner class with the same fields as ShykBo.ShykRowBo but a distinct type.
     */
    public class MeetingListRowBO implements Serializable {
        public String title;
        public String meetingSourceId;
        public String coverImg;
        public String publishTime;
        public String partyBranchName;//所属党支部
        public int isAccessory;//0:查看详情，1：附件下载
    }


}

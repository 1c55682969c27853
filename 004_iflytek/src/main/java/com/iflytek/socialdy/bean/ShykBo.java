/*
 * Holds ShykRowBo items and their total count from one fixed path, parsed as this class whatever
 * the selector is.
 */
package com.iflytek.socialdy.bean;

import com.google.gson.reflect.TypeToken;
import com.iflytek.socialdy.utils.Constant;

import java.lang.reflect.Type;
import java.io.Serializable;
import java.util.List;

public class ShykBo extends BaseBean {

    public List<ShykRowBo> rows;
    public int totalRows;


    @Override
    public Type getClassType() {
        return new TypeToken<ShykBo>() {
        }.getType();
    }

    @Override
    public String getPath() {
        return Constant.PATH_FOR_HOME_SHYK_LIST;
    }

    /**
     * Same fields as ShykMeetingListBO.MeetingListRowBO, but a separate type, so the two are not
     * interchangeable.
     */
    public class ShykRowBo implements Serializable {
        public String title;
        public String meetingSourceId;
        public String coverImg;
        public String publishTime;
        public String partyBranchName;//所属党支部
        public int isAccessory;//0:查看详情，1：附件下载
    }


}

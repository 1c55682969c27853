/*
 * Holds the full details of one activity and is parsed as a single object whatever request
 * produced it. The inherited getWhitchPath selects whether the call loads details, signs up or
 * cancels.
 */
package com.iflytek.socialdy.bean;

import com.google.gson.reflect.TypeToken;
import com.iflytek.socialdy.utils.Constant;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 活动详情信息
 */
public class EventInfoBO extends BaseBean {

    public String id;
    public List<String> ssSkills;
    public List<String> ssTypes;
    public String userId;
    public int demandNo;
    public String title;
    public String status;
    public String location;
    public String startTime;
    public String endTime;
    public String imgUrl;
    public String remark;
    public String partyCommittee;
    public String uacName;
    public String uacPhone;
    /**
     * Boxed, so an absent isJoin stays null, unlike applyNo, which keeps the default 0.
     */
    public Integer isJoin;
    public int applyNo;

    @Override
    public Type getClassType() {
        return new TypeToken<EventInfoBO>() {
        }.getType();
    }

    @Override
    public String getPath() {
        // Selectors 23, 21 and 22 map to the info, sign and cancel paths. Any other value yields
        // an empty path rather than null.
        if (getWhitchPath() == 23) {
            return Constant.PATH_FOR_EVENT_INFO;
        } else if (getWhitchPath() == 21) {
            return Constant.PATH_FOR_EVENT_SIGN;
        } else if (getWhitchPath() == 22) {
            return Constant.PATH_FOR_EVENT_CANCELE;
        } else {
            return "";
        }
    }

}

/*
 * Selects the endpoint for publishing either a topic or an activity from the inherited path
 * selector, and supplies no response type.
 */
package com.iflytek.socialdy.bean;

import com.iflytek.socialdy.utils.Constant;

import java.lang.reflect.Type;

/**
 * 发布活动的bean
 *
 * int WHITCH_PATH_FOR_POST_TOPIC=0
 */

public class PostTopic extends BaseBean {

    public static final int WHITCH_PATH_FOR_POST_TOPIC = 0;//发布话题
    public static final int WHITCH_PATH_FOR_POST_ACTIVITY = 1;//发布活动

    @Override
    public String getPath() {
        // Selector 0 maps to the topic path and 1 to the activity path; any other value yields
        // null.
        if (getWhitchPath() == WHITCH_PATH_FOR_POST_TOPIC) {
            return Constant.PATH_FOR_SEND_TOPIC;
        } else if (getWhitchPath() == WHITCH_PATH_FOR_POST_ACTIVITY) {
            return Constant.PATH_FOR_SEND_ACTIVITY;
        }
        return null;
    }

    @Override
    public Type getClassType() {
        return null;
    }

}

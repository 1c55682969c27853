/*
 * Extends TopicBean for the topic detail request: a fixed path and its own class as response type
 * for any selector, with the share image taken from imgUrls and an empty share description.
 */
package com.iflytek.socialdy.bean;

import com.google.gson.reflect.TypeToken;
import com.iflytek.socialdy.utils.Constant;

import java.lang.reflect.Type;

/**
 * 话题（动态）详情bean
 */

public class TopicDetailBean extends TopicBean {

    private String imgUrls = "";

    @Override
    public String getImgUrl() {
        // Splits imgUrls rather than img; "x.png,y.png" gives "x.png", while "," splits to an
        // empty array and falls through to "".
        if (imgUrls != null) {
            String[] strs = imgUrls.split(",");
            if (strs != null && strs.length != 0) {
                return strs[0];
            }
        }
        return "";
    }

    @Override
    public Type getClassType() {
        return new TypeToken<TopicDetailBean>() {
        }.getType();
    }

    @Override
    public String getDesc() {
        return "";
    }

    @Override
    public String getPath() {
        return Constant.PATH_FOR_TOPIC;
    }

    @Override
    public String toString() {
        // Adds linkUrl and createUserId to the fields TopicBean prints.
        return "TopicDetailBean{" +
                "id='" + id + '\'' +
                ", linkUrl='" + linkUrl + '\'' +
                ", createUserId='" + createUserId + '\'' +
                ", type='" + type + '\'' +
                ", content='" + content + '\'' +
                ", signCount='" + signCount + '\'' +
                ", isPrise='" + isPrise + '\'' +
                ", priseCount=" + praiseCount +
                '}';
    }

}

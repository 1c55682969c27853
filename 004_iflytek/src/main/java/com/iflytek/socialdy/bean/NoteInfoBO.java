/*
 * Holds one activity diary entry, parsed as a single object from PATH_FOR_NOTE_INFO. status is
 * numeric, so a missing value reads as 0.
 */
package com.iflytek.socialdy.bean;

import com.google.gson.reflect.TypeToken;
import com.iflytek.socialdy.utils.Constant;

import java.io.Serializable;
import java.lang.reflect.Type;

/**
 * 活动日志详情信息
 */
public class NoteInfoBO extends BaseBean {

    public String id;
    public String title;
    public String location;
    public String diaryReleaseTime;
    public String activityDiary;
    public String imgUrl;
    public int status;

    @Override
    public Type getClassType() {
        return new TypeToken<NoteInfoBO>() {
        }.getType();
    }

    @Override
    public String getPath() {
        return Constant.PATH_FOR_NOTE_INFO;
    }

    /**
     * Static nested holder for a single image URL, so it can be created without a NoteInfoBO
     * instance.
     */
    public static class NoteImageBean implements Serializable {

        public String url;
    }
}

/*
 * Holds one page of people taking part in an activity, parsed as a single object. rows carries the
 * entries and totalRows the overall count.
 */
package com.iflytek.socialdy.bean;

import com.google.gson.reflect.TypeToken;
import com.iflytek.socialdy.utils.Constant;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

public class EventPersonBO extends BaseBean {

    public static final int GET_PERSON_FROM_EVENT = 1;
    public List<EventPersonInfo> rows;
    public int totalRows;

    @Override
    public Type getClassType() {
        return new TypeToken<EventPersonBO>() {
        }.getType();
    }

    @Override
    public String getPath() {
        // Only GET_PERSON_FROM_EVENT maps to a path; any other selector returns an empty string.
        if (getWhitchPath() == GET_PERSON_FROM_EVENT) {
            return Constant.PATH_FOR_GET_PERSON_FROM_EVENT;
        } else {
            return "";
        }
    }

    /**
     * Static, so entries can be created without an enclosing EventPersonBO instance.
     */
    public static class  EventPersonInfo implements Serializable{
        public String id;
        public String partyName;
        public String userId;
        public String partyImg;

    }

}

/*
 * Holds one group entry with id, name and group. The response from PATH_FOR_PARTY_GROUP is parsed
 * as a List of these, so one call returns every group.
 */
package com.iflytek.socialdy.bean;

import com.google.gson.reflect.TypeToken;
import com.iflytek.socialdy.utils.Constant;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 定位群
 */
public class LocationGroupBean extends BaseBean {

    public String id;
    public String name;
    public String group;

    @Override
    public Type getClassType() {
        return new TypeToken<List<LocationGroupBean>>() {
        }.getType();
    }

    @Override
    public String getPath() {
        return Constant.PATH_FOR_PARTY_GROUP;
    }
}

/*
 * Holds a single located party unit with id, name and branch, parsed as one object from
 * PATH_FOR_LOCATION_PARTY.
 */
package com.iflytek.socialdy.bean;

import com.google.gson.reflect.TypeToken;
import com.iflytek.socialdy.utils.Constant;

import java.lang.reflect.Type;

/**
 * 定位支部或定位群
 */
public class LocationPartyBean extends BaseBean {

    public String id;
    public String name;
    public String branch;

    @Override
    public Type getClassType() {
        return new TypeToken<LocationPartyBean>() {
        }.getType();
    }

    @Override
    public String getPath() {
        return Constant.PATH_FOR_LOCATION_PARTY;
    }
}

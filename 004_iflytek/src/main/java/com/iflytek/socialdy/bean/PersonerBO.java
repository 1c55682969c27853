/*
 * Carries a person's branch, service frequency, points and volunteer id, parsed as its own class;
 * no request path is given.
 */
package com.iflytek.socialdy.bean;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * 个人信息业务对象
 */

public class PersonerBO extends com.iflytek.socialservices.lib.base.BaseBean {

    public String branch;       //所属支部名字
    public String rate;         //服务频率
    public String points;       //累计积分
    public String volunteerId;

    @Override
    public Type getClassType() {
        return new TypeToken<PersonerBO>() {
        }.getType();
    }

    @Override
    public String getPath() {
        // Null for every selector.
        return null;
    }
}

/*
 * Holds one nationality option. The response is parsed as a List of these and requested through
 * the same path constant that EducationBean uses.
 */
package com.iflytek.socialdy.bean;

import com.google.gson.reflect.TypeToken;
import com.iflytek.socialdy.utils.Constant;

import java.lang.reflect.Type;
import java.util.List;

public class NationalityBean extends BaseBean{



    public String id;
    public String nationlity;
    public String value;

    public Type getClassType() {
        return new TypeToken<List<NationalityBean>>(){}.getType();
    }

    public String getPath() {
        return Constant.PATH_FOR_EDUCATION;
    }


}

/*
 * Holds one looped-image entry with its image path and link target, parsed as a List. Unlike its
 * neighbours, it extends the BaseBean from the socialservices library package.
 */
package com.iflytek.socialdy.bean;

import com.google.gson.reflect.TypeToken;
import com.iflytek.socialdy.utils.Constant;

import java.lang.reflect.Type;
import java.util.List;

public class LoopImageBean extends com.iflytek.socialservices.lib.base.BaseBean{

    public String id;
    public String path;
    public String linkUrl;
    public String name;



    public Type getClassType() {
        return new TypeToken<List<LoopImageBean>>(){}.getType();
    }

    public String getPath() {
        return Constant.PATH_FOR_LOOP_IMAGE_BEAN;
    }

}

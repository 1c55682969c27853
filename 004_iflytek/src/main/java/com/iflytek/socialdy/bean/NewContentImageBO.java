/*
 * Describes the result of uploading an image for news content, using the literal path code SQ0001.
 * The response parses as a List giving each uploaded file's resourcesUrlPath, and this bean
 * replaces the inherited timeout for its request.
 */
package com.iflytek.socialdy.bean;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 新闻内容图片上传接口Bo
 */
public class NewContentImageBO extends BaseBean {
    public String resourcesUrlPath;

    @Override
    public Type getClassType() {
        return new TypeToken<List<NewContentImageBO>>() {
        }.getType();
    }

    @Override
    public String getPath() {
        return "SQ0001";
    }

    @Override
    public int getTimeOut() {
        return 50000;
    }

    @Override
    public String toString() {
        return "NewContentImageBO{" +
                "resourcesUrlPath='" + resourcesUrlPath + '\'' +
                '}';
    }
}

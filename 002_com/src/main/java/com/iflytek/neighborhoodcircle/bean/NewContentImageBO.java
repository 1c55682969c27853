/*
 * Uploaded image result for publishing content: the upload path code returns a list parsed as
 * List<NewContentImageBO>, each entry holding the stored resource URL path.
 */
package com.iflytek.neighborhoodcircle.bean;

import com.google.gson.reflect.TypeToken;
import com.iflytek.socialservices.lib.base.BaseBean;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 信息发布中图像上传的实体类
 */

public class NewContentImageBO extends BaseBean {

	public String resourcesUrlPath;

	@Override
	public String getPath() {

		return "SQ0001";
	}

	@Override
	public String toString() {
		return "NewContentImageBO{" + "resourcesUrlPath='" + resourcesUrlPath + '\'' + '}';
	}

	@Override
	public Type getClassType() {
		return new TypeToken<List<NewContentImageBO>>() {
		}.getType();
	}

	@Override
	public int getTimeOut() {

		// 50 seconds, the longest timeout among these beans.
		return 50000;
	}
}

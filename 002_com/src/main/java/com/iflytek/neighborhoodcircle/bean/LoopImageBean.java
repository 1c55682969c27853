/*
 * Looping image entry: a fixed path identifier requests the images, which Gson parses as
 * List<LoopImageBean>, each with a name, image path and link.
 */
package com.iflytek.neighborhoodcircle.bean;

import com.google.gson.reflect.TypeToken;
import com.iflytek.socialservices.lib.base.BaseBean;

import java.lang.reflect.Type;
import java.util.List;

public class LoopImageBean extends BaseBean {

	public String id;
	public String name;
	/**
	 * Image path from the response; it is separate from getPath, which names the request.
	 */
	public String path;
	public String linkUrl;

	@Override
	public String getPath() {
		return "0f9ea4edae41419c9a60b9b8516ec31d";
	}

	@Override
	public Type getClassType() {

		return new TypeToken<List<LoopImageBean>>() {
		}.getType();
	}
}

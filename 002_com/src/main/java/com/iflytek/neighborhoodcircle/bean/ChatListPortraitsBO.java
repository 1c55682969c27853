/*
 * Request descriptor with no fields: getPath names a fixed identifier, and getClassType has Gson
 * read the response as a plain String.
 */
package com.iflytek.neighborhoodcircle.bean;

import com.google.gson.reflect.TypeToken;
import com.iflytek.socialservices.lib.base.BaseBean;

import java.lang.reflect.Type;

/**
 * 
 * 功能：私信列表用启动信息头像
 * 
 */
public class ChatListPortraitsBO extends BaseBean {

	@Override
	public String getPath() {
		return "ae1655e017a4443589c15bd7435cb923";
	}

	@Override
	public Type getClassType() {

		return new TypeToken<String>() {
		}.getType();
	}

}

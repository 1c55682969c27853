/*
 * Response model for a fixed path code, parsed by Gson straight into this class; the only field,
 * PRI, holds the stored portrait image path.
 */
package com.iflytek.neighborhoodcircle.bean;

import com.google.gson.reflect.TypeToken;
import com.iflytek.socialservices.lib.base.BaseBean;

import java.lang.reflect.Type;

/**
 * 
 * 功能：群列表用启动信息头像
 * 
 */
public class ChatListPortraitBO extends BaseBean {

	public String PRI;// 头像图片储存路径

	@Override
	public String getPath() {
		return "S4025";
	}

	@Override
	public Type getClassType() {

		return new TypeToken<ChatListPortraitBO>() {
		}.getType();
	}

}

/*
 * Chat message list: a fixed path identifier requests it, and Gson parses the reply into this
 * class with the messages as SendLetterBean entries in result.
 */
package com.iflytek.neighborhoodcircle.bean;

import com.google.gson.reflect.TypeToken;
import com.iflytek.socialservices.lib.base.BaseBean;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 功能：消息聊天信息列表
 * 
 */
public class MessageChatListBO extends BaseBean {
	
	public List<SendLetterBean> result;

	@Override
	public String getPath() {
		return "6bb7338ea3e44c72853b1415853ac1f0";
	}

	@Override
	public Type getClassType() {

		return new TypeToken<MessageChatListBO>() {
		}.getType();
	}

}

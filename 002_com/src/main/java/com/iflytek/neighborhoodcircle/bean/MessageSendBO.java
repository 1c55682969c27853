/*
 * Fieldless request descriptor for sending a message; getClassType has Gson read the reply as a
 * plain String.
 */
package com.iflytek.neighborhoodcircle.bean;

import com.google.gson.reflect.TypeToken;
import com.iflytek.socialservices.lib.base.BaseBean;

import java.lang.reflect.Type;

/**
 * 
 * 功能：消息发送
 * 
 */
public class MessageSendBO extends BaseBean {

	@Override
	public String getPath() {
		return "fd657479e3144b7c8b3b6ef844b10acb";
	}

	@Override
	public Type getClassType() {

		return new TypeToken<String>() {
		}.getType();
	}

}

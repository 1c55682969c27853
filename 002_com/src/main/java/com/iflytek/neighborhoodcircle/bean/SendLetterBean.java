/*
 * Holds one message sent between two users, with its text, sender and receiver ids, time, source
 * details and both users' avatar urls; getPath and getClassType return null, so it carries no
 * request code or response type of its own.
 */
package com.iflytek.neighborhoodcircle.bean;

import com.iflytek.socialservices.lib.base.BaseBean;

import java.lang.reflect.Type;

/**
 * Describe: 邻信第一步发送内容(文字和图片url)
 */
public class SendLetterBean extends BaseBean {
	public String content;
	public String id;
	public String createTime;
	public String userFrom;
	public String userTo;
	public String remoteIp;
	public String deviceSource;

	public String imageUrl; //自己头像
	public String othersImageUrl; //对方头像

	public SendLetterBean() {
	}

	/**
	 * Fills only the fields needed to show a just-composed message; id, userTo, remoteIp and
	 * deviceSource stay null.
	 */
	public SendLetterBean(String content, String createTime, String userFrom, String imageUrl) {
		this.content = content;
		this.createTime = createTime;
		this.userFrom = userFrom;
		this.imageUrl = imageUrl;
	}

	@Override
	public String getPath() {
		return null;
	}

	@Override
	public Type getClassType() {
		return null;
	}

	@Override
	public String toString() {
		return "SendLetterBean{" +
				"content='" + content + '\'' +
				", id='" + id + '\'' +
				", createTime='" + createTime + '\'' +
				", userFrom='" + userFrom + '\'' +
				", userTo='" + userTo + '\'' +
				", remoteIp='" + remoteIp + '\'' +
				", deviceSource='" + deviceSource + '\'' +
				'}';
	}
}

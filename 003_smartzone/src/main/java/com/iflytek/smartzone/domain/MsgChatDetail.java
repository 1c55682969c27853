/*
 * One chat message with its content, creation time, sender and recipient; it offers only getters.
 */
package com.iflytek.smartzone.domain;

public class MsgChatDetail {
	private String content;
	private String createTime;
	private String userFrom;
	private String userTo;

	public String getContent() {
		return content;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getUserFrom() {
		return userFrom;
	}

	public String getUserTo() {
		return userTo;
	}
}

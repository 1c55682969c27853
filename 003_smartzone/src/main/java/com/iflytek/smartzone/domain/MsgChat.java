/*
 * Holds one conversation summary: the pair of users, the last message's content, time and sender,
 * and an unread count. The second constructor starts such a summary from a single MsgChatDetail.
 */
package com.iflytek.smartzone.domain;

import java.io.Serializable;

/**
 * 消息对列表
 */
public class MsgChat implements Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized instances readable as long as the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 7892024095237850858L;
	private String id; // 消息对ID
	private String lastContent; // 最后一条聊天内容
	private String lastTime; // 最后一条聊天时间
	private String lastUser;
	private String userFrom; // 消息对 From
	private String userTo; // 消息对 To
	/**
	 * Long rather than long, so it stays null after the no-argument constructor.
	 */
	private Long unreadCount; // 未读消息数量

	public MsgChat() {
	}

	/**
	 * Treats md as the first message: its sender becomes both lastUser and userFrom, unreadCount
	 * starts at 1, and id stays null for the caller to set.
	 */
	public MsgChat(MsgChatDetail md) {
		lastContent = md.getContent();
		lastTime = md.getCreateTime();
		lastUser = md.getUserFrom();
		userFrom = md.getUserFrom();
		userTo = md.getUserTo();
		unreadCount = 1L;
	}

	public String getId() {
		return id;
	}

	public String getLastContent() {
		return lastContent;
	}

	public String getLastTime() {
		return lastTime;
	}

	public String getLastUser() {
		return lastUser;
	}

	public Long getUnreadCount() {
		return unreadCount;
	}

	public String getUserFrom() {
		return userFrom;
	}

	public String getUserTo() {
		return userTo;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setLastContent(String lastContent) {
		this.lastContent = lastContent;
	}

	public void setLastTime(String lastTime) {
		this.lastTime = lastTime;
	}

	public void setLastUser(String lastUser) {
		this.lastUser = lastUser;
	}

	public void setUnreadCount(Long unreadCount) {
		this.unreadCount = unreadCount;
	}

	public void setUserFrom(String userFrom) {
		this.userFrom = userFrom;
	}

	public void setUserTo(String userTo) {
		this.userTo = userTo;
	}

}

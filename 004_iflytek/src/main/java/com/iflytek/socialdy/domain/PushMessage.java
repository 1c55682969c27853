/*
 * Holds the fields of one push message as a plain bean with no logic. Unless set, isAction
 * defaults to "1", and notificationType and actionType default to "0". The other fields start as
 * null. The actionParam map is stored and returned as the same reference, so changes made through
 * the getter show up in the bean.
 */
package com.iflytek.socialdy.domain;

import java.util.Map;

public class PushMessage {
	private String title;
	private String content;
	private String actionActivity;
	/**
	 * Values are typed Object, so callers must cast each entry to the type they expect.
	 */
	private Map<String, Object> actionParam;
	private String isAction = "1";
	private String notificationType = "0";
	private String businessType;
	private String actionType = "0";

	public String getActionActivity() {
		return actionActivity;
	}

	public Map<String, Object> getActionParam() {
		return actionParam;
	}

	public String getActionType() {
		return actionType;
	}

	public String getBusinessType() {
		return businessType;
	}

	public String getContent() {
		return content;
	}

	public String getIsAction() {
		return isAction;
	}

	public String getNotificationType() {
		return notificationType;
	}

	public String getTitle() {
		return title;
	}

	public void setActionActivity(String actionActivity) {
		this.actionActivity = actionActivity;
	}

	public void setActionParam(Map<String, Object> actionParam) {
		this.actionParam = actionParam;
	}

	public void setActionType(String actionType) {
		this.actionType = actionType;
	}

	public void setBusinessType(String businessType) {
		this.businessType = businessType;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setIsAction(String isAction) {
		this.isAction = isAction;
	}

	public void setNotificationType(String notificationType) {
		this.notificationType = notificationType;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}

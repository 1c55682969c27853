/*
 * A push message whose action parameters are kept by name.
 */
package com.iflytek.smartzone.domain;

import java.util.Map;

public class PushMessage {
	private Map<String, Object> actionParam;

	public Map<String, Object> getActionParam() {
		return actionParam;
	}
}

package com.iflytek.neighborhoodcircle.domain;

import java.util.Map;

/**
 * A push message, parsed from JSON; its action parameters name what to open.
 */
public class PushMessage {
	private Map<String, Object> actionParam;

	public Map<String, Object> getActionParam() {
		return actionParam;
	}
}

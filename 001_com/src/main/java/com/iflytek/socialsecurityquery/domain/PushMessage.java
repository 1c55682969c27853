package com.iflytek.socialsecurityquery.domain;

import java.util.Map;

/**
 * A push message that opens the app; its action parameters name the user ("userId", "cardId").
 */
public class PushMessage {
    private Map<String, Object> actionParam;

    public Map<String, Object> getActionParam() {
        return actionParam;
    }
}

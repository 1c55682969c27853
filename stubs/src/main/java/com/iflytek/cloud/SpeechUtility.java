// Stand-in for the maker's speech service (com.iflytek.cloud): the service's set-up, which the
// application does once before it makes recognizers.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {

    private static SpeechUtility utility;

    private SpeechUtility() {
    }

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        if (utility == null) {
            utility = new SpeechUtility();
        }
        return utility;
    }

    static synchronized boolean created() {
        return utility != null;
    }
}

// Stand-in for the maker's push service (com.iflytek.pushclient), which is not rebuilt: no push
// connection is ever made, so there is nothing to stop.
package com.iflytek.pushclient;

import android.content.Context;

public class PushManager {

    public static void stopWork(Context context) {
    }
}

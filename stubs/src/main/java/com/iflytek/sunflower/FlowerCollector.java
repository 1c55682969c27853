// Stand-in for the maker's analytics service (com.iflytek.sunflower), which is not rebuilt: it
// collects nothing; in debug mode it logs the page events it is given.
package com.iflytek.sunflower;

import android.content.Context;
import android.util.Log;

public class FlowerCollector {

    private static boolean debug;

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    public static void setCaptureUncaughtException(boolean capture) {
    }

    public static void openPageMode(boolean pageMode) {
    }

    public static void onResume(Context context) {
        if (debug) {
            Log.d("FlowerCollector", "resume " + context.getClass().getName());
        }
    }

    public static void onPause(Context context) {
        if (debug) {
            Log.d("FlowerCollector", "pause " + context.getClass().getName());
        }
    }
}

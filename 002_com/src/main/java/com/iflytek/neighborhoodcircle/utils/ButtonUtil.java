package com.iflytek.neighborhoodcircle.utils;

/**
 * Guards a button against a second tap that follows the first too closely.
 */
public class ButtonUtil {
    private static final long MIN_INTERVAL = 500;
    private static long sLastClickTime;

    /** True when the last tap was less than half a second ago. */
    public static synchronized boolean isFastDoubleClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - sLastClickTime < MIN_INTERVAL;
        sLastClickTime = now;
        return fast;
    }
}

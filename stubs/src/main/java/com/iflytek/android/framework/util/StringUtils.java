// Stand-in for the maker's Android framework (com.iflytek.android.framework): the string checks
// that the apps call.
package com.iflytek.android.framework.util;

public class StringUtils {

    /** True for null, "" and text of blanks only. */
    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static boolean isNotBlank(String s) {
        return !isBlank(s);
    }

    /** Equal texts, null equal only to null. */
    public static boolean isEquals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}

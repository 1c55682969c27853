package com.iflytek.socialservices.lib.base;

import com.android.volley.Request;

/**
 * Request settings shared by the plug-ins.
 */
public class SysCode {

    /** Whether requests are encrypted (k/d); the host app's preferences may change it. */
    public static boolean IS_SECURITY = false;

    /** The HTTP method handed to VolleyUtils for the server's requests. */
    public static final int REQUEST_POST = Request.Method.POST;

    /** The "flag" of a successful reply, as text. */
    public static final String TRUE = "true";
}

package com.iflytek.socialsecurityquery.util;

/**
 * The current user: set when the app is entered (MyAccountActivity, MainActivity), read by the
 * requests and the account list.
 */
public class Constant {
    public static String USER_ID;
    public static String USER_CARDID;
    public static String name;
}

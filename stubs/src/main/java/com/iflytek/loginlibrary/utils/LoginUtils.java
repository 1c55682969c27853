// Stand-in for the maker's sign-in library (com.iflytek.loginlibrary), which is not rebuilt: no one
// signs in through it, so there is no user id and the user has no data.
package com.iflytek.loginlibrary.utils;

public class LoginUtils {

    private static final LoginUtils INSTANCE = new LoginUtils();

    public static LoginUtils getsInstance() {
        return INSTANCE;
    }

    public String getUserId() {
        return null;
    }

    public LoginUser getLoginUser() {
        return new LoginUser();
    }

    /** The signed-in user. */
    public static class LoginUser {
        /** The user's identity card number: none. */
        public String getSfzh() {
            return null;
        }
    }
}

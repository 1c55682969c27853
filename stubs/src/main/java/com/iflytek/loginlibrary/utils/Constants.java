// Stand-in for the maker's sign-in library (com.iflytek.loginlibrary), which is not rebuilt: the
// environment that the app chose.
package com.iflytek.loginlibrary.utils;

public class Constants {

    public static int environment;

    public static void init(int type) {
        environment = type;
    }
}

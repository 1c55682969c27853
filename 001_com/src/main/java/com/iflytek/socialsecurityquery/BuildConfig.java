package com.iflytek.socialsecurityquery;

public final class BuildConfig {
    public static final boolean DEBUG =  Boolean.parseBoolean("true");
    public static final String APPLICATION_ID = "com.iflytek.socialsecurityquery";
    public static final String BUILD_TYPE = "debug";
    public static final String FLAVOR = "socialsecurityquery";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
}

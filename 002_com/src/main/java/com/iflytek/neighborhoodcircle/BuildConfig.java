package com.iflytek.neighborhoodcircle;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.iflytek.neighborhoodcircle";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "neighborhoodcircle";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "0.5.0.1006";
}

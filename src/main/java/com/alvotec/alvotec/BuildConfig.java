package com.alvotec.alvotec;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.alvotec.alvotec";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "v3.6.0";
  public static final int VERSION_CODE = 3600;
}

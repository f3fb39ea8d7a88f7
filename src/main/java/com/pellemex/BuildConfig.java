package com.pellemex;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.pellemex";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "qh360";
  public static final int VERSION_CODE = 84;
  public static final String VERSION_NAME = "3.20.1";
}

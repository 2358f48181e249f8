package com.eldarix.earth;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.eldarix.earth";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "eldarix";
  public static final int VERSION_CODE = 29;
  public static final String VERSION_NAME = "2.0.209";
}

package com.aa.android.sdk.inflight.shared;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.aa.android.sdk.inflight.shared";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "";
  public static final String MODULE_PATH = ":sdk:inflight:shared";
  public static final String VARIANT_DIR = "release";
}

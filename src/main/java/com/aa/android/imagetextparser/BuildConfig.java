package com.aa.android.imagetextparser;

/**
 * Exposes some of the build environment metadata.
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final String APPLICATION_ID = "com.aa.android";
}

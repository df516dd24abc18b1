/**
 * Automatically generated file (build configuration of the app module). Stand-in for the file the
 * Android build writes: the values of a release build.
 */
package com.aa.android;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.aa.android";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  // Field from build type: the time the build was made (fixed for this build).
  public static final java.util.Date BUILD_DATE = new java.util.Date(1765670400000L);
}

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
  // Fields from build type: where this build's web services are (scheme, host[:port]); an empty host
  // keeps the build type's own hosts. This build points at the local web services (stubs/backend).
  public static final String API_SCHEME = "http";
  public static final String API_HOST = "127.0.0.1:8080";
  // Field from build type: the in-flight portal that the aircraft's Wi-Fi serves (scheme://host[:port]);
  // an empty value keeps the portals the code lists. This build points at the portal replacement (stubs/portal).
  public static final String INFLIGHT_PORTAL = "http://127.0.0.1:8090";
}

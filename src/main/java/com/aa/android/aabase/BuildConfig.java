/**
 * Automatically generated file (build configuration of the aabase library module). Stand-in for the
 * file the Android build writes: the values of a release build, like com.aa.android.BuildConfig.
 */
package com.aa.android.aabase;

import com.aa.android.BuildTypes;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.aa.android.aabase";
  public static final String BUILD_TYPE = "release";
  // Field from build type: the app's build type as the BuildTypes enum.
  public static final BuildTypes AA_BUILD_TYPE = BuildTypes.RELEASE;
  // Field from build type: file names (under assets/certspinned/<flavor>/) of the certificates the
  // network layer pins; this build ships none.
  public static final String[] CERT_PIN_FILENAME_ACCEPT = new String[0];
}

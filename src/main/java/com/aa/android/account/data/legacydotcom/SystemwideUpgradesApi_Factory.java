/*
 * Dagger factory for SystemwideUpgradesApi: create returns one shared factory, and each get call
 * builds a fresh client with no caching.
 */
package com.aa.android.account.data.legacydotcom;

import dagger.internal.Factory;

public final class SystemwideUpgradesApi_Factory implements Factory<SystemwideUpgradesApi> {
  private static final SystemwideUpgradesApi_Factory INSTANCE =
      new SystemwideUpgradesApi_Factory();

  @Override
  public SystemwideUpgradesApi get() {
    return new SystemwideUpgradesApi();
  }

  public static SystemwideUpgradesApi_Factory create() {
    return INSTANCE;
  }
}

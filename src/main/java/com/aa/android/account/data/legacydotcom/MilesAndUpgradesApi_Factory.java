/*
 * Dagger factory for MilesAndUpgradesApi: create returns one shared factory, and each get call
 * builds a fresh client with no caching.
 */
package com.aa.android.account.data.legacydotcom;

import dagger.internal.Factory;

public final class MilesAndUpgradesApi_Factory implements Factory<MilesAndUpgradesApi> {
  private static final MilesAndUpgradesApi_Factory INSTANCE =
      new MilesAndUpgradesApi_Factory();

  @Override
  public MilesAndUpgradesApi get() {
    return new MilesAndUpgradesApi();
  }

  public static MilesAndUpgradesApi_Factory create() {
    return INSTANCE;
  }
}

/*
 * Dagger factory for FiveHundredMileApi: create returns one shared factory, and each get call
 * builds a fresh client with no caching.
 */
package com.aa.android.account.data.legacydotcom;

import dagger.internal.Factory;

public final class FiveHundredMileApi_Factory implements Factory<FiveHundredMileApi> {
  private static final FiveHundredMileApi_Factory INSTANCE =
      new FiveHundredMileApi_Factory();

  @Override
  public FiveHundredMileApi get() {
    return new FiveHundredMileApi();
  }

  public static FiveHundredMileApi_Factory create() {
    return INSTANCE;
  }
}

/*
 * Dagger factory for GiftsAndRewardsApi: create returns one shared factory, and each get call
 * builds a fresh client with no caching.
 */
package com.aa.android.account.data.legacydotcom;

import dagger.internal.Factory;

public final class GiftsAndRewardsApi_Factory implements Factory<GiftsAndRewardsApi> {
  private static final GiftsAndRewardsApi_Factory INSTANCE =
      new GiftsAndRewardsApi_Factory();

  @Override
  public GiftsAndRewardsApi get() {
    return new GiftsAndRewardsApi();
  }

  public static GiftsAndRewardsApi_Factory create() {
    return INSTANCE;
  }
}

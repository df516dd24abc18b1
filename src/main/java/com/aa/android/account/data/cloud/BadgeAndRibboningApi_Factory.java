/*
 * Dagger factory for BadgeAndRibboningApi: create returns one shared factory, and each get call
 * builds a fresh client with no caching.
 */
package com.aa.android.account.data.cloud;

import dagger.internal.Factory;

public final class BadgeAndRibboningApi_Factory implements Factory<BadgeAndRibboningApi> {
  private static final BadgeAndRibboningApi_Factory INSTANCE =
      new BadgeAndRibboningApi_Factory();

  @Override
  public BadgeAndRibboningApi get() {
    return new BadgeAndRibboningApi();
  }

  public static BadgeAndRibboningApi_Factory create() {
    return INSTANCE;
  }
}

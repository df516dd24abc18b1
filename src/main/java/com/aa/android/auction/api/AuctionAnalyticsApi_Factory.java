/*
 * Dagger factory that builds a new AuctionAnalyticsApi through its no-argument constructor on
 * every get() call; create() hands back one shared factory.
 */
package com.aa.android.auction.api;

import dagger.internal.Factory;

public final class AuctionAnalyticsApi_Factory implements Factory<AuctionAnalyticsApi> {
  private static final AuctionAnalyticsApi_Factory INSTANCE = new AuctionAnalyticsApi_Factory();

  @Override
  public AuctionAnalyticsApi get() {
    return new AuctionAnalyticsApi();
  }

  public static AuctionAnalyticsApi_Factory create() {
    return INSTANCE;
  }
}

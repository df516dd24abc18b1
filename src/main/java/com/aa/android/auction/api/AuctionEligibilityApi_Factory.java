/*
 * Dagger factory for AuctionEligibilityApi in which each get() call constructs a fresh instance,
 * so the factory itself holds no state.
 */
package com.aa.android.auction.api;

import dagger.internal.Factory;

public final class AuctionEligibilityApi_Factory implements Factory<AuctionEligibilityApi> {
  /**
   * Because the factory is stateless, this one instance serves every create() call.
   */
  private static final AuctionEligibilityApi_Factory INSTANCE = new AuctionEligibilityApi_Factory();

  @Override
  public AuctionEligibilityApi get() {
    return new AuctionEligibilityApi();
  }

  public static AuctionEligibilityApi_Factory create() {
    return INSTANCE;
  }
}

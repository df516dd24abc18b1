/*
 * Dagger factory for AuctionEligibilityApi that calls
 * AuctionModule.providesAuctionEligibilityApi() on demand, through the stored module in get() or
 * through a caller-supplied module in the static proxy.
 */
package com.aa.android.auction.dagger;

import com.aa.android.auction.api.AuctionEligibilityApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuctionModule_ProvidesAuctionEligibilityApiFactory implements Factory<AuctionEligibilityApi> {
  private final AuctionModule module;

  public AuctionModule_ProvidesAuctionEligibilityApiFactory(AuctionModule module) {
    this.module = module;
  }

  @Override
  public AuctionEligibilityApi get() {
    // The module is consulted on every call, and a null return fails immediately with
    // NullPointerException instead of reaching injected code.
    return Preconditions.checkNotNull(module.providesAuctionEligibilityApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AuctionModule_ProvidesAuctionEligibilityApiFactory create(AuctionModule module) {
    return new AuctionModule_ProvidesAuctionEligibilityApiFactory(module);
  }

  /**
   * Proxies {@link AuctionModule#providesAuctionEligibilityApi()}.
   */
  public static AuctionEligibilityApi proxyProvidesAuctionEligibilityApi(AuctionModule instance) {
    // Gives the same null check as get() but needs no factory instance.
    return Preconditions.checkNotNull(instance.providesAuctionEligibilityApi(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

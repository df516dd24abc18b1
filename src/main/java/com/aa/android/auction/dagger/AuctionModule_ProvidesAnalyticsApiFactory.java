/*
 * Dagger factory that delegates to AuctionModule.providesAnalyticsApi(), either through the module
 * held by this instance via get() or through the static proxy for any module passed in.
 */
package com.aa.android.auction.dagger;

import com.aa.android.auction.api.AuctionAnalyticsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuctionModule_ProvidesAnalyticsApiFactory implements Factory<AuctionAnalyticsApi> {
  /**
   * The module's provides method is called anew on every get(), so nothing is cached here.
   */
  private final AuctionModule module;

  public AuctionModule_ProvidesAnalyticsApiFactory(AuctionModule module) {
    this.module = module;
  }

  @Override
  public AuctionAnalyticsApi get() {
    // If the module method returns null, checkNotNull throws NullPointerException with this
    // message, so consumers never receive a null api.
    return Preconditions.checkNotNull(module.providesAnalyticsApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AuctionModule_ProvidesAnalyticsApiFactory create(AuctionModule module) {
    return new AuctionModule_ProvidesAnalyticsApiFactory(module);
  }

  /**
   * Proxies {@link AuctionModule#providesAnalyticsApi()}.
   */
  public static AuctionAnalyticsApi proxyProvidesAnalyticsApi(AuctionModule instance) {
    return Preconditions.checkNotNull(instance.providesAnalyticsApi(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

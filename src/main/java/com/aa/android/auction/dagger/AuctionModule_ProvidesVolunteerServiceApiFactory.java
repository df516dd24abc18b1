/*
 * Dagger factory that supplies VolunteerServiceApi by calling
 * AuctionModule.providesVolunteerServiceApi(), either on the stored module in get() or on any
 * module passed to the static proxy.
 */
package com.aa.android.auction.dagger;

import com.aa.android.auction.api.VolunteerServiceApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuctionModule_ProvidesVolunteerServiceApiFactory implements Factory<VolunteerServiceApi> {
  private final AuctionModule module;

  public AuctionModule_ProvidesVolunteerServiceApiFactory(AuctionModule module) {
    this.module = module;
  }

  @Override
  public VolunteerServiceApi get() {
    // A fresh module call happens per get(), and a null result throws NullPointerException
    // carrying this message.
    return Preconditions.checkNotNull(module.providesVolunteerServiceApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AuctionModule_ProvidesVolunteerServiceApiFactory create(AuctionModule module) {
    return new AuctionModule_ProvidesVolunteerServiceApiFactory(module);
  }

  /**
   * Proxies {@link AuctionModule#providesVolunteerServiceApi()}.
   */
  public static VolunteerServiceApi proxyProvidesVolunteerServiceApi(AuctionModule instance) {
    // Static variant for callers that hold a module but no factory, with the same non-null
    // guarantee.
    return Preconditions.checkNotNull(instance.providesVolunteerServiceApi(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

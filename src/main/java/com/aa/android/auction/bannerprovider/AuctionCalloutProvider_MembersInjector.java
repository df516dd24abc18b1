/*
 * Dagger members injector that fills the mAuctionEligibilityApi field of an already constructed
 * AuctionCalloutProvider from a Provider given when the injector is built.
 */
package com.aa.android.auction.bannerprovider;

import com.aa.android.auction.api.AuctionEligibilityApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuctionCalloutProvider_MembersInjector implements MembersInjector<AuctionCalloutProvider> {
  private final Provider<AuctionEligibilityApi> mAuctionEligibilityApiProvider;

  public AuctionCalloutProvider_MembersInjector(
      Provider<AuctionEligibilityApi> mAuctionEligibilityApiProvider) {
    this.mAuctionEligibilityApiProvider = mAuctionEligibilityApiProvider;
  }

  public static MembersInjector<AuctionCalloutProvider> create(
      Provider<AuctionEligibilityApi> mAuctionEligibilityApiProvider) {
    return new AuctionCalloutProvider_MembersInjector(mAuctionEligibilityApiProvider);
  }

  @Override
  public void injectMembers(AuctionCalloutProvider instance) {
    // The provider is asked for a value on each injection, so whether providers share one api
    // object depends on how that provider is scoped.
    injectMAuctionEligibilityApi(instance, mAuctionEligibilityApiProvider.get());
  }

  /**
   * Static, so a caller can set the field directly without any provider.
   */
  public static void injectMAuctionEligibilityApi(AuctionCalloutProvider instance,
      AuctionEligibilityApi mAuctionEligibilityApi) {
    instance.mAuctionEligibilityApi = mAuctionEligibilityApi;
  }
}

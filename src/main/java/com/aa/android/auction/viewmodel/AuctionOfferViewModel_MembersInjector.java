/*
 * Dagger members injector for AuctionOfferViewModel: injectMembers takes one VolunteerServiceApi
 * and one AuctionAnalyticsApi from their providers and writes them into the model's
 * mVolunteerService and mAnalyticsService fields.
 */
package com.aa.android.auction.viewmodel;

import com.aa.android.auction.api.AuctionAnalyticsApi;
import com.aa.android.auction.api.VolunteerServiceApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuctionOfferViewModel_MembersInjector implements MembersInjector<AuctionOfferViewModel> {
  private final Provider<VolunteerServiceApi> mVolunteerServiceProvider;

  private final Provider<AuctionAnalyticsApi> mAnalyticsServiceProvider;

  public AuctionOfferViewModel_MembersInjector(
      Provider<VolunteerServiceApi> mVolunteerServiceProvider,
      Provider<AuctionAnalyticsApi> mAnalyticsServiceProvider) {
    this.mVolunteerServiceProvider = mVolunteerServiceProvider;
    this.mAnalyticsServiceProvider = mAnalyticsServiceProvider;
  }

  public static MembersInjector<AuctionOfferViewModel> create(
      Provider<VolunteerServiceApi> mVolunteerServiceProvider,
      Provider<AuctionAnalyticsApi> mAnalyticsServiceProvider) {
    return new AuctionOfferViewModel_MembersInjector(mVolunteerServiceProvider, mAnalyticsServiceProvider);
  }

  @Override
  public void injectMembers(AuctionOfferViewModel instance) {
    // The volunteer service is fetched and set before the analytics service, and each provider is
    // called once per injection, so injecting again may replace the fields with new objects if the
    // providers are unscoped.
    injectMVolunteerService(instance, mVolunteerServiceProvider.get());
    injectMAnalyticsService(instance, mAnalyticsServiceProvider.get());
  }

  /**
   * Static setters assign a single field without needing an injector or a provider.
   */
  public static void injectMVolunteerService(AuctionOfferViewModel instance,
      VolunteerServiceApi mVolunteerService) {
    instance.mVolunteerService = mVolunteerService;
  }

  public static void injectMAnalyticsService(AuctionOfferViewModel instance,
      AuctionAnalyticsApi mAnalyticsService) {
    instance.mAnalyticsService = mAnalyticsService;
  }
}

/*
 * Dagger members injector that sets AuctionViewModel's volunteerServiceApi field from a Provider
 * given at construction, and create() does the same as the constructor.
 */
package com.aa.android.auction.viewmodel;

import com.aa.android.auction.api.VolunteerServiceApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuctionViewModel_MembersInjector implements MembersInjector<AuctionViewModel> {
  private final Provider<VolunteerServiceApi> volunteerServiceApiProvider;

  public AuctionViewModel_MembersInjector(Provider<VolunteerServiceApi> volunteerServiceApiProvider) {
    this.volunteerServiceApiProvider = volunteerServiceApiProvider;
  }

  public static MembersInjector<AuctionViewModel> create(
      Provider<VolunteerServiceApi> volunteerServiceApiProvider) {
    return new AuctionViewModel_MembersInjector(volunteerServiceApiProvider);
  }

  @Override
  public void injectMembers(AuctionViewModel instance) {
    // The provider's get() is called on every injection rather than cached, which leaves any reuse
    // of the api to the provider's scope.
    injectVolunteerServiceApi(instance, volunteerServiceApiProvider.get());
  }

  /**
   * Static entry point for setting the field directly.
   */
  public static void injectVolunteerServiceApi(AuctionViewModel instance,
      VolunteerServiceApi volunteerServiceApi) {
    instance.volunteerServiceApi = volunteerServiceApi;
  }
}

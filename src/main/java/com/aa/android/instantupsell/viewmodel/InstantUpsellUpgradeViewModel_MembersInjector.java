/*
 * Injects an InstantUpsellService into an InstantUpsellUpgradeViewModel. The provider given to
 * create or the constructor is kept, and each injectMembers call asks it for a service and writes
 * that service to the view model's instantUpsellService field through injectInstantUpsellService.
 */
package com.aa.android.instantupsell.viewmodel;

import com.aa.android.instantupsell.api.InstantUpsellService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InstantUpsellUpgradeViewModel_MembersInjector implements MembersInjector<InstantUpsellUpgradeViewModel> {
  private final Provider<InstantUpsellService> instantUpsellServiceProvider;

  public InstantUpsellUpgradeViewModel_MembersInjector(
      Provider<InstantUpsellService> instantUpsellServiceProvider) {
    this.instantUpsellServiceProvider = instantUpsellServiceProvider;
  }

  public static MembersInjector<InstantUpsellUpgradeViewModel> create(
      Provider<InstantUpsellService> instantUpsellServiceProvider) {
    return new InstantUpsellUpgradeViewModel_MembersInjector(
        instantUpsellServiceProvider);
  }

  @Override
  public void injectMembers(InstantUpsellUpgradeViewModel instance) {
    // The service is fetched at injection time, not later when the view model uses it.
    injectInstantUpsellService(instance, instantUpsellServiceProvider.get());
  }

  public static void injectInstantUpsellService(InstantUpsellUpgradeViewModel instance,
      InstantUpsellService instantUpsellService) {
    instance.instantUpsellService = instantUpsellService;
  }
}

/*
 * Dagger members injector that fills the instantUpsellService field of an InstantUpsellViewModel.
 * injectMembers obtains a service from the provider and delegates to the static
 * injectInstantUpsellService, which assigns it directly.
 */
package com.aa.android.instantupsell.viewmodel;

import com.aa.android.instantupsell.api.InstantUpsellService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InstantUpsellViewModel_MembersInjector implements MembersInjector<InstantUpsellViewModel> {
  private final Provider<InstantUpsellService> instantUpsellServiceProvider;

  public InstantUpsellViewModel_MembersInjector(
      Provider<InstantUpsellService> instantUpsellServiceProvider) {
    this.instantUpsellServiceProvider = instantUpsellServiceProvider;
  }

  public static MembersInjector<InstantUpsellViewModel> create(
      Provider<InstantUpsellService> instantUpsellServiceProvider) {
    return new InstantUpsellViewModel_MembersInjector(instantUpsellServiceProvider);
  }

  @Override
  public void injectMembers(InstantUpsellViewModel instance) {
    injectInstantUpsellService(instance, instantUpsellServiceProvider.get());
  }

  public static void injectInstantUpsellService(InstantUpsellViewModel instance,
      InstantUpsellService instantUpsellService) {
    // Overwrites any service already in the field, so injecting twice replaces it with the result
    // of a second get().
    instance.instantUpsellService = instantUpsellService;
  }
}

/*
 * Supplies AdmiralClubMobileEntryEligibilityApi to the Dagger graph by delegating to
 * provideAdmiralClubMobileEntryEligibilityApi on the ServiceModule given at construction. This
 * class holds no instance, so each get call reaches the module again. A null result from the
 * module makes Preconditions.checkNotNull throw NullPointerException, in get and in the static
 * proxy alike.
 */
package com.aa.android.modules;

import com.aa.android.travelinfo.network.api.AdmiralClubMobileEntryEligibilityApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceModule_ProvideAdmiralClubMobileEntryEligibilityApiFactory
    implements Factory<AdmiralClubMobileEntryEligibilityApi> {
  private final ServiceModule module;

  public ServiceModule_ProvideAdmiralClubMobileEntryEligibilityApiFactory(ServiceModule module) {
    this.module = module;
  }

  @Override
  public AdmiralClubMobileEntryEligibilityApi get() {
    return Preconditions.checkNotNull(
        module.provideAdmiralClubMobileEntryEligibilityApi(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ServiceModule_ProvideAdmiralClubMobileEntryEligibilityApiFactory create(
      ServiceModule module) {
    return new ServiceModule_ProvideAdmiralClubMobileEntryEligibilityApiFactory(module);
  }

  /**
   * Runs the same checked provider call against a given module without building a factory.
   */
  public static AdmiralClubMobileEntryEligibilityApi proxyProvideAdmiralClubMobileEntryEligibilityApi(
      ServiceModule instance) {
    return Preconditions.checkNotNull(
        instance.provideAdmiralClubMobileEntryEligibilityApi(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

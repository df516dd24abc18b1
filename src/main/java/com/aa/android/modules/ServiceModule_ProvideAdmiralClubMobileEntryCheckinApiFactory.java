/*
 * Supplies AdmiralClubMobileEntryCheckinApi to the Dagger graph by calling
 * provideAdmiralClubMobileEntryCheckinApi on the ServiceModule it was built with. get keeps no
 * instance and asks the module again on every call. get and the static proxy method both throw
 * NullPointerException with a fixed message if the module returns null.
 */
package com.aa.android.modules;

import com.aa.android.travelinfo.network.api.AdmiralClubMobileEntryCheckinApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceModule_ProvideAdmiralClubMobileEntryCheckinApiFactory
    implements Factory<AdmiralClubMobileEntryCheckinApi> {
  private final ServiceModule module;

  public ServiceModule_ProvideAdmiralClubMobileEntryCheckinApiFactory(ServiceModule module) {
    this.module = module;
  }

  @Override
  public AdmiralClubMobileEntryCheckinApi get() {
    return Preconditions.checkNotNull(
        module.provideAdmiralClubMobileEntryCheckinApi(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ServiceModule_ProvideAdmiralClubMobileEntryCheckinApiFactory create(
      ServiceModule module) {
    return new ServiceModule_ProvideAdmiralClubMobileEntryCheckinApiFactory(module);
  }

  /**
   * Same null-checked call as get, made on a module passed in, with no factory object needed.
   */
  public static AdmiralClubMobileEntryCheckinApi proxyProvideAdmiralClubMobileEntryCheckinApi(
      ServiceModule instance) {
    return Preconditions.checkNotNull(
        instance.provideAdmiralClubMobileEntryCheckinApi(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Dagger factory that hands out the VolunteerServiceApi built by ServiceModule's
 * provideVolunteerServiceApi, checking on each get call that the result is non-null.
 */
package com.aa.android.modules;

import com.aa.android.auction.api.VolunteerServiceApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceModule_ProvideVolunteerServiceApiFactory
    implements Factory<VolunteerServiceApi> {
  private final ServiceModule module;

  /**
   * Holds the module and nothing else; each get call invokes the provider again, so whether one
   * instance is reused depends on the module, not on this factory.
   */
  public ServiceModule_ProvideVolunteerServiceApiFactory(ServiceModule module) {
    this.module = module;
  }

  @Override
  public VolunteerServiceApi get() {
    return Preconditions.checkNotNull(
        module.provideVolunteerServiceApi(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ServiceModule_ProvideVolunteerServiceApiFactory create(ServiceModule module) {
    return new ServiceModule_ProvideVolunteerServiceApiFactory(module);
  }

  public static VolunteerServiceApi proxyProvideVolunteerServiceApi(ServiceModule instance) {
    return Preconditions.checkNotNull(
        instance.provideVolunteerServiceApi(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies EligibilityServiceApi to the Dagger graph by delegating to provideEligibilityServiceApi
 * on the ServiceModule passed to the constructor or to create. get asks the module anew on every
 * call. A null from the module raises NullPointerException in get and in the static proxy.
 */
package com.aa.android.modules;

import com.aa.android.bags.api.EligibilityServiceApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceModule_ProvideEligibilityServiceApiFactory
    implements Factory<EligibilityServiceApi> {
  private final ServiceModule module;

  public ServiceModule_ProvideEligibilityServiceApiFactory(ServiceModule module) {
    this.module = module;
  }

  @Override
  public EligibilityServiceApi get() {
    return Preconditions.checkNotNull(
        module.provideEligibilityServiceApi(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ServiceModule_ProvideEligibilityServiceApiFactory create(ServiceModule module) {
    return new ServiceModule_ProvideEligibilityServiceApiFactory(module);
  }

  /**
   * Calls the provider on a given module with the same null check, with no factory needed.
   */
  public static EligibilityServiceApi proxyProvideEligibilityServiceApi(ServiceModule instance) {
    return Preconditions.checkNotNull(
        instance.provideEligibilityServiceApi(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

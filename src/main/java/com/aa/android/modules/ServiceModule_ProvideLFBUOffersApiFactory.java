/*
 * Supplies LoadFactorBalancedUpgradeOffersApi to the Dagger graph by calling provideLFBUOffersApi
 * on the stored ServiceModule. get holds nothing between calls and asks the module each time. A
 * null from the module makes both get and the static proxy throw NullPointerException.
 */
package com.aa.android.modules;

import com.aa.android.network.api.LoadFactorBalancedUpgradeOffersApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceModule_ProvideLFBUOffersApiFactory
    implements Factory<LoadFactorBalancedUpgradeOffersApi> {
  private final ServiceModule module;

  public ServiceModule_ProvideLFBUOffersApiFactory(ServiceModule module) {
    this.module = module;
  }

  @Override
  public LoadFactorBalancedUpgradeOffersApi get() {
    return Preconditions.checkNotNull(
        module.provideLFBUOffersApi(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ServiceModule_ProvideLFBUOffersApiFactory create(ServiceModule module) {
    return new ServiceModule_ProvideLFBUOffersApiFactory(module);
  }

  /**
   * Same null-checked call, on a module passed in directly.
   */
  public static LoadFactorBalancedUpgradeOffersApi proxyProvideLFBUOffersApi(ServiceModule instance) {
    return Preconditions.checkNotNull(
        instance.provideLFBUOffersApi(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies AlternateFlightsApi to the Dagger graph by calling provideAlternateFlightsApi on the
 * held ServiceModule. get caches nothing and calls the module each time. A null result throws
 * NullPointerException from both get and the static proxy.
 */
package com.aa.android.modules;

import com.aa.android.servicerecovery.api.AlternateFlightsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceModule_ProvideAlternateFlightsApiFactory
    implements Factory<AlternateFlightsApi> {
  private final ServiceModule module;

  public ServiceModule_ProvideAlternateFlightsApiFactory(ServiceModule module) {
    this.module = module;
  }

  @Override
  public AlternateFlightsApi get() {
    return Preconditions.checkNotNull(
        module.provideAlternateFlightsApi(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static way to build the factory around a module.
   */
  public static ServiceModule_ProvideAlternateFlightsApiFactory create(ServiceModule module) {
    return new ServiceModule_ProvideAlternateFlightsApiFactory(module);
  }

  /**
   * Gets the value from a given module with the same null check, without a factory.
   */
  public static AlternateFlightsApi proxyProvideAlternateFlightsApi(ServiceModule instance) {
    return Preconditions.checkNotNull(
        instance.provideAlternateFlightsApi(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

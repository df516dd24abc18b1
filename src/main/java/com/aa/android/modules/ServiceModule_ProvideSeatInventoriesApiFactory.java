/*
 * Supplies SeatInventoriesApi to the Dagger graph by delegating to provideSeatInventoriesApi on
 * the wrapped ServiceModule. get stores nothing and calls the module each time. A null from the
 * module throws NullPointerException in both get and the static proxy.
 */
package com.aa.android.modules;

import com.aa.android.network.api.SeatInventoriesApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceModule_ProvideSeatInventoriesApiFactory
    implements Factory<SeatInventoriesApi> {
  private final ServiceModule module;

  public ServiceModule_ProvideSeatInventoriesApiFactory(ServiceModule module) {
    this.module = module;
  }

  @Override
  public SeatInventoriesApi get() {
    return Preconditions.checkNotNull(
        module.provideSeatInventoriesApi(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ServiceModule_ProvideSeatInventoriesApiFactory create(ServiceModule module) {
    return new ServiceModule_ProvideSeatInventoriesApiFactory(module);
  }

  /**
   * Gets the value from a given module with the same null check, with no factory needed.
   */
  public static SeatInventoriesApi proxyProvideSeatInventoriesApi(ServiceModule instance) {
    return Preconditions.checkNotNull(
        instance.provideSeatInventoriesApi(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

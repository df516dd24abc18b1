/*
 * Supplies CobrandApi to the Dagger graph through provideCobrandApi on the stored ServiceModule.
 * Every get call reaches the module, because no instance is kept here. A null result throws
 * NullPointerException.
 */
package com.aa.android.modules;

import com.aa.android.cobrand.api.CobrandApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceModule_ProvideCobrandApiFactory implements Factory<CobrandApi> {
  private final ServiceModule module;

  public ServiceModule_ProvideCobrandApiFactory(ServiceModule module) {
    this.module = module;
  }

  @Override
  public CobrandApi get() {
    return Preconditions.checkNotNull(
        module.provideCobrandApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ServiceModule_ProvideCobrandApiFactory create(ServiceModule module) {
    return new ServiceModule_ProvideCobrandApiFactory(module);
  }

  /**
   * Same null-checked provider call, made on a module the caller passes in.
   */
  public static CobrandApi proxyProvideCobrandApi(ServiceModule instance) {
    return Preconditions.checkNotNull(
        instance.provideCobrandApi(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

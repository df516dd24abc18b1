/*
 * Supplies InstantUpsellService to the Dagger graph through provideInstantUpsellService on the
 * ServiceModule it wraps. No instance is stored here, so each get call goes back to the module. A
 * null return becomes a NullPointerException in get and in the static proxy.
 */
package com.aa.android.modules;

import com.aa.android.instantupsell.api.InstantUpsellService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceModule_ProvideInstantUpsellServiceFactory
    implements Factory<InstantUpsellService> {
  private final ServiceModule module;

  public ServiceModule_ProvideInstantUpsellServiceFactory(ServiceModule module) {
    this.module = module;
  }

  @Override
  public InstantUpsellService get() {
    return Preconditions.checkNotNull(
        module.provideInstantUpsellService(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ServiceModule_ProvideInstantUpsellServiceFactory create(ServiceModule module) {
    return new ServiceModule_ProvideInstantUpsellServiceFactory(module);
  }

  /**
   * Checked provider call on a given module, with no factory object involved.
   */
  public static InstantUpsellService proxyProvideInstantUpsellService(ServiceModule instance) {
    return Preconditions.checkNotNull(
        instance.provideInstantUpsellService(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Wraps InstantUpsellModule.provideInstantUpsellService so a service can come from either of two
 * calls. get() uses the module bound to this factory, and the static proxy takes the module as an
 * argument. Both calls check the module's result and throw a NullPointerException with the shown
 * message if it is null, so no caller ever receives a null service.
 */
package com.aa.android.instantupsell.dagger;

import com.aa.android.instantupsell.api.InstantUpsellService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InstantUpsellModule_ProvideInstantUpsellServiceFactory
    implements Factory<InstantUpsellService> {
  /**
   * Held for the factory's whole life; get() calls the module every time and keeps no result.
   */
  private final InstantUpsellModule module;

  public InstantUpsellModule_ProvideInstantUpsellServiceFactory(InstantUpsellModule module) {
    this.module = module;
  }

  @Override
  public InstantUpsellService get() {
    return Preconditions.checkNotNull(
        module.provideInstantUpsellService(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static InstantUpsellModule_ProvideInstantUpsellServiceFactory create(
      InstantUpsellModule module) {
    return new InstantUpsellModule_ProvideInstantUpsellServiceFactory(module);
  }

  public static InstantUpsellService proxyProvideInstantUpsellService(
      InstantUpsellModule instance) {
    return Preconditions.checkNotNull(
        instance.provideInstantUpsellService(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Dagger factory that supplies an UpgradeApi by calling the ServiceModule's provideUpgradeApi
 * method. A null result is rejected with an exception carrying a fixed message.
 */
package com.aa.android.modules;

import com.aa.android.upgrades.network.api.UpgradeApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceModule_ProvideUpgradeApiFactory implements Factory<UpgradeApi> {
  private final ServiceModule module;

  public ServiceModule_ProvideUpgradeApiFactory(ServiceModule module) {
    this.module = module;
  }

  @Override
  public UpgradeApi get() {
    return Preconditions.checkNotNull(
        module.provideUpgradeApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ServiceModule_ProvideUpgradeApiFactory create(ServiceModule module) {
    return new ServiceModule_ProvideUpgradeApiFactory(module);
  }

  /**
   * Static entry that calls the provider on a given module instance without building a factory,
   * and applies the same null check as get.
   */
  public static UpgradeApi proxyProvideUpgradeApi(ServiceModule instance) {
    return Preconditions.checkNotNull(
        instance.provideUpgradeApi(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

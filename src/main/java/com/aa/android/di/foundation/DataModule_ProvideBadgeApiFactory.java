/*
 * Creates a BadgeAndRibbonApi for Dagger by passing a NetworkClientManager to
 * DataModule.provideBadgeApi. Calls flow from get to provideInstance, which resolves the manager,
 * and then to proxyProvideBadgeApi, which calls the module and blocks a null result.
 */
package com.aa.android.di.foundation;

import com.aa.data2.loyalty.BadgeAndRibbonApi;
import com.aa.network2.NetworkClientManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideBadgeApiFactory implements Factory<BadgeAndRibbonApi> {
  private final DataModule module;

  /**
   * Read afresh on every get call; the factory keeps no resolved manager.
   */
  private final Provider<NetworkClientManager> networkClientManagerProvider;

  public DataModule_ProvideBadgeApiFactory(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    this.module = module;
    this.networkClientManagerProvider = networkClientManagerProvider;
  }

  @Override
  public BadgeAndRibbonApi get() {
    return provideInstance(module, networkClientManagerProvider);
  }

  public static DataModule_ProvideBadgeApiFactory create(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    return new DataModule_ProvideBadgeApiFactory(module, networkClientManagerProvider);
  }

  public static BadgeAndRibbonApi provideInstance(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    return proxyProvideBadgeApi(module, networkClientManagerProvider.get());
  }

  public static BadgeAndRibbonApi proxyProvideBadgeApi(DataModule instance,
      NetworkClientManager networkClientManager) {
    // checkNotNull throws a NullPointerException with this message when provideBadgeApi returns
    // null.
    return Preconditions.checkNotNull(instance.provideBadgeApi(networkClientManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}

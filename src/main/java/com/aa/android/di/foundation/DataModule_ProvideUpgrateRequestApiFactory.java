/*
 * Provides the UpgradeApi by passing a NetworkClientManager to DataModule's
 * provideUpgrateRequestApi. get() delegates to provideInstance, which resolves the provider and
 * calls the proxy, and the proxy null-checks the module's result. Nothing is cached, so repeated
 * get() calls return the same object only if the module method does.
 */
package com.aa.android.di.foundation;

import com.aa.android.upgrades.data.mws.UpgradeApi;
import com.aa.network2.NetworkClientManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideUpgrateRequestApiFactory implements Factory<UpgradeApi> {
  private final DataModule module;

  private final Provider<NetworkClientManager> networkClientManagerProvider;

  public DataModule_ProvideUpgrateRequestApiFactory(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    this.module = module;
    this.networkClientManagerProvider = networkClientManagerProvider;
  }

  public static DataModule_ProvideUpgrateRequestApiFactory create(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    return new DataModule_ProvideUpgrateRequestApiFactory(module, networkClientManagerProvider);
  }

  public static UpgradeApi provideInstance(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    return proxyProvideUpgrateRequestApi(module, networkClientManagerProvider.get());
  }

  public static UpgradeApi proxyProvideUpgrateRequestApi(DataModule instance,
      NetworkClientManager networkClientManager) {
    // The module is asked anew on each call, and a null return throws a NullPointerException here
    // instead of being handed on.
    return Preconditions.checkNotNull(instance.provideUpgrateRequestApi(networkClientManager), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public UpgradeApi get() {
    return provideInstance(module, networkClientManagerProvider);
  }
}

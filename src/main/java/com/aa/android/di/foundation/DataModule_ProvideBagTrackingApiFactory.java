/*
 * Supplies a BagTrackingApi by passing the current NetworkClientManager from its provider to
 * DataModule.provideBagTrackingApi. get(), provideInstance and proxyProvideBagTrackingApi form one
 * chain. Nothing is cached, so each get() resolves the network client manager and calls the module
 * again.
 */
package com.aa.android.di.foundation;

import com.aa.android.bags.data.aaibm.BagTrackingApi;
import com.aa.network2.NetworkClientManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideBagTrackingApiFactory implements Factory<BagTrackingApi> {
  private final DataModule module;

  private final Provider<NetworkClientManager> networkClientManagerProvider;

  public DataModule_ProvideBagTrackingApiFactory(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    this.module = module;
    this.networkClientManagerProvider = networkClientManagerProvider;
  }

  @Override
  public BagTrackingApi get() {
    return provideInstance(module, networkClientManagerProvider);
  }

  public static BagTrackingApi provideInstance(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    // The network client manager is fetched here, when an API is requested, not when the factory
    // is built.
    return proxyProvideBagTrackingApi(module, networkClientManagerProvider.get());
  }

  public static DataModule_ProvideBagTrackingApiFactory create(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    return new DataModule_ProvideBagTrackingApiFactory(module, networkClientManagerProvider);
  }

  public static BagTrackingApi proxyProvideBagTrackingApi(DataModule instance,
      NetworkClientManager networkClientManager) {
    // A null from the module method becomes a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(instance.provideBagTrackingApi(networkClientManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Produces a BagsFulfillmentApi by passing the NetworkClientManager from its provider to
 * DataModule.provideBuyBagsApi. get() delegates to provideInstance, which resolves the provider
 * and calls proxyProvideBuyBagsApi. The factory stores only the module and the provider and caches
 * no result.
 */
package com.aa.android.di.foundation;

import com.aa.data2.ppb.BagsFulfillmentApi;
import com.aa.network2.NetworkClientManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideBuyBagsApiFactory implements Factory<BagsFulfillmentApi> {
  private final DataModule module;

  private final Provider<NetworkClientManager> networkClientManagerProvider;

  public DataModule_ProvideBuyBagsApiFactory(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    this.module = module;
    this.networkClientManagerProvider = networkClientManagerProvider;
  }

  @Override
  public BagsFulfillmentApi get() {
    return provideInstance(module, networkClientManagerProvider);
  }

  public static BagsFulfillmentApi provideInstance(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    // The network client manager is fetched each time an API is requested.
    return proxyProvideBuyBagsApi(module, networkClientManagerProvider.get());
  }

  public static DataModule_ProvideBuyBagsApiFactory create(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    return new DataModule_ProvideBuyBagsApiFactory(module, networkClientManagerProvider);
  }

  public static BagsFulfillmentApi proxyProvideBuyBagsApi(DataModule instance,
      NetworkClientManager networkClientManager) {
    // A null from the module method causes NullPointerException with this message instead of a
    // null return.
    return Preconditions.checkNotNull(instance.provideBuyBagsApi(networkClientManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies a BagOffersAPI to Dagger by passing a NetworkClientManager to
 * DataModule.provideBagOffersRequestApi. get hands the stored module and provider to
 * provideInstance, which resolves the manager on each call, and the proxy method calls the module
 * and rejects null.
 */
package com.aa.android.di.foundation;

import com.aa.android.bags.data.aaibm.BagOffersAPI;
import com.aa.network2.NetworkClientManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideBagOffersRequestApiFactory implements Factory<BagOffersAPI> {
  private final DataModule module;

  private final Provider<NetworkClientManager> networkClientManagerProvider;

  public DataModule_ProvideBagOffersRequestApiFactory(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    this.module = module;
    this.networkClientManagerProvider = networkClientManagerProvider;
  }

  @Override
  public BagOffersAPI get() {
    return provideInstance(module, networkClientManagerProvider);
  }

  /**
   * Equivalent to the constructor; the provider is not read here.
   */
  public static DataModule_ProvideBagOffersRequestApiFactory create(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    return new DataModule_ProvideBagOffersRequestApiFactory(module, networkClientManagerProvider);
  }

  public static BagOffersAPI provideInstance(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    return proxyProvideBagOffersRequestApi(module, networkClientManagerProvider.get());
  }

  public static BagOffersAPI proxyProvideBagOffersRequestApi(DataModule instance,
      NetworkClientManager networkClientManager) {
    // If provideBagOffersRequestApi returns null, checkNotNull throws a NullPointerException with
    // this message.
    return Preconditions.checkNotNull(instance.provideBagOffersRequestApi(networkClientManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}

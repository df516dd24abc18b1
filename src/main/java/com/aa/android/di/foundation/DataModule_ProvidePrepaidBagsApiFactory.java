/*
 * Supplies a PrepaidBagsApi by resolving a NetworkClientManager and passing it to
 * DataModule.providePrepaidBagsApi. Instance get() and the static provideInstance share one route
 * that ends in a non-null check. Nothing is held between calls except the module and the provider.
 */
package com.aa.android.di.foundation;

import com.aa.data2.ppb.PrepaidBagsApi;
import com.aa.network2.NetworkClientManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvidePrepaidBagsApiFactory implements Factory<PrepaidBagsApi> {
  private final DataModule module;

  private final Provider<NetworkClientManager> networkClientManagerProvider;

  public DataModule_ProvidePrepaidBagsApiFactory(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    this.module = module;
    this.networkClientManagerProvider = networkClientManagerProvider;
  }

  @Override
  public PrepaidBagsApi get() {
    return provideInstance(module, networkClientManagerProvider);
  }

  public static DataModule_ProvidePrepaidBagsApiFactory create(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    return new DataModule_ProvidePrepaidBagsApiFactory(module, networkClientManagerProvider);
  }

  public static PrepaidBagsApi provideInstance(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    // The network client is fetched on each call, so every get() can hand back a distinct API
    // object.
    return proxyProvidePrepaidBagsApi(module, networkClientManagerProvider.get());
  }

  public static PrepaidBagsApi proxyProvidePrepaidBagsApi(DataModule instance,
      NetworkClientManager networkClientManager) {
    // A null from the module throws NullPointerException here instead of being returned.
    return Preconditions.checkNotNull(instance.providePrepaidBagsApi(networkClientManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Builds a SeatsApi by passing a NetworkClientManager to DataModule.provideSeatsApi. get()
 * forwards to provideInstance, which resolves the manager and calls proxyProvideSeatsApi, where
 * the module builds the API and a null result is rejected. The SeatsApi built here is one of the
 * inputs to the seats repository factory.
 */
package com.aa.android.di.foundation;

import com.aa.data2.seats.SeatsApi;
import com.aa.network2.NetworkClientManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideSeatsApiFactory implements Factory<SeatsApi> {
  private final DataModule module;

  private final Provider<NetworkClientManager> networkClientManagerProvider;

  public DataModule_ProvideSeatsApiFactory(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    this.module = module;
    this.networkClientManagerProvider = networkClientManagerProvider;
  }

  @Override
  public SeatsApi get() {
    return provideInstance(module, networkClientManagerProvider);
  }

  public static DataModule_ProvideSeatsApiFactory create(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    return new DataModule_ProvideSeatsApiFactory(module, networkClientManagerProvider);
  }

  public static SeatsApi provideInstance(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    return proxyProvideSeatsApi(module, networkClientManagerProvider.get());
  }

  public static SeatsApi proxyProvideSeatsApi(DataModule instance,
      NetworkClientManager networkClientManager) {
    // A null SeatsApi from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideSeatsApi(networkClientManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}

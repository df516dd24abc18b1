/*
 * Builds a SameDayFlightChangeApi by passing a NetworkClientManager to
 * DataModule.provideSameDayFlightChangeApi. get() forwards to provideInstance, which resolves the
 * manager from its Provider and calls proxyProvideSameDayFlightChangeApi, where the module builds
 * the API and a null result is rejected. Nothing beyond the module and provider is stored.
 */
package com.aa.android.di.foundation;

import com.aa.data2.manage.SameDayFlightChangeApi;
import com.aa.network2.NetworkClientManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideSameDayFlightChangeApiFactory implements Factory<SameDayFlightChangeApi> {
  private final DataModule module;

  private final Provider<NetworkClientManager> networkClientManagerProvider;

  public DataModule_ProvideSameDayFlightChangeApiFactory(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    this.module = module;
    this.networkClientManagerProvider = networkClientManagerProvider;
  }

  @Override
  public SameDayFlightChangeApi get() {
    return provideInstance(module, networkClientManagerProvider);
  }

  public static DataModule_ProvideSameDayFlightChangeApiFactory create(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    // Same result as calling the constructor; the static form lets wiring code build the factory
    // without naming the constructor.
    return new DataModule_ProvideSameDayFlightChangeApiFactory(module, networkClientManagerProvider);
  }

  public static SameDayFlightChangeApi provideInstance(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    return proxyProvideSameDayFlightChangeApi(module, networkClientManagerProvider.get());
  }

  public static SameDayFlightChangeApi proxyProvideSameDayFlightChangeApi(DataModule instance,
      NetworkClientManager networkClientManager) {
    // A null from the module becomes a NullPointerException carrying this message instead of a
    // null API reaching its users.
    return Preconditions.checkNotNull(instance.provideSameDayFlightChangeApi(networkClientManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Creates an AircraftApi for Dagger from a NetworkClientManager by calling
 * DataModule.provideAircraftApi. get routes through the static provideInstance, which resolves the
 * manager, and then through proxyProvideAircraftApi, which calls the module and guards against a
 * null return.
 */
package com.aa.android.di.foundation;

import com.aa.data2.aircraft.AircraftApi;
import com.aa.network2.NetworkClientManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideAircraftApiFactory implements Factory<AircraftApi> {
  private final DataModule module;

  /**
   * Queried once per get call; the factory caches neither the manager nor the resulting API.
   */
  private final Provider<NetworkClientManager> networkClientManagerProvider;

  public DataModule_ProvideAircraftApiFactory(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    this.module = module;
    this.networkClientManagerProvider = networkClientManagerProvider;
  }

  @Override
  public AircraftApi get() {
    return provideInstance(module, networkClientManagerProvider);
  }

  public static DataModule_ProvideAircraftApiFactory create(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    return new DataModule_ProvideAircraftApiFactory(module, networkClientManagerProvider);
  }

  public static AircraftApi provideInstance(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    return proxyProvideAircraftApi(module, networkClientManagerProvider.get());
  }

  public static AircraftApi proxyProvideAircraftApi(DataModule instance,
      NetworkClientManager networkClientManager) {
    // If provideAircraftApi returns null, checkNotNull throws a NullPointerException with the
    // given message instead of returning it.
    return Preconditions.checkNotNull(instance.provideAircraftApi(networkClientManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}

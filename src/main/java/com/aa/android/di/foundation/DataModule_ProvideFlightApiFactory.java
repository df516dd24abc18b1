/*
 * Provides FlightApi to the Dagger graph. Each get() pulls a NetworkClientManager from its
 * provider, passes it to DataModule.provideFlightApi, and rejects null. create builds the factory
 * from the module and provider; the static proxy serves callers that already hold a resolved
 * manager.
 */
package com.aa.android.di.foundation;

import com.aa.data2.flightstatus.FlightApi;
import com.aa.network2.NetworkClientManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideFlightApiFactory implements Factory<FlightApi> {
  /**
   * The module that builds the FlightApi.
   */
  private final DataModule module;

  /**
   * The provider is read lazily, once for each get() call.
   */
  private final Provider<NetworkClientManager> networkClientManagerProvider;

  public DataModule_ProvideFlightApiFactory(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    this.module = module;
    this.networkClientManagerProvider = networkClientManagerProvider;
  }

  @Override
  public FlightApi get() {
    // Nothing is cached, so each call may return a new object, depending on the module.
    return provideInstance(module, networkClientManagerProvider);
  }

  public static DataModule_ProvideFlightApiFactory create(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    return new DataModule_ProvideFlightApiFactory(module, networkClientManagerProvider);
  }

  public static FlightApi provideInstance(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    return proxyProvideFlightApi(module, networkClientManagerProvider.get());
  }

  public static FlightApi proxyProvideFlightApi(DataModule instance,
      NetworkClientManager networkClientManager) {
    // checkNotNull converts a null module result into a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(instance.provideFlightApi(networkClientManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies a FlightSchedulesApi that DataModule creates from a NetworkClientManager. get() hands
 * the module and provider to provideInstance, which resolves the NetworkClientManager and passes
 * it to proxyProvideFlightSchedulesApi, where the module method runs and a null result is
 * rejected. The factory keeps no built API, so every get() repeats the chain.
 */
package com.aa.android.di.foundation;

import com.aa.data2.flightstatus.FlightSchedulesApi;
import com.aa.network2.NetworkClientManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideFlightSchedulesApiFactory implements Factory<FlightSchedulesApi> {
  private final DataModule module;

  private final Provider<NetworkClientManager> networkClientManagerProvider;

  public DataModule_ProvideFlightSchedulesApiFactory(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    this.module = module;
    this.networkClientManagerProvider = networkClientManagerProvider;
  }

  @Override
  public FlightSchedulesApi get() {
    return provideInstance(module, networkClientManagerProvider);
  }

  public static DataModule_ProvideFlightSchedulesApiFactory create(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    return new DataModule_ProvideFlightSchedulesApiFactory(module, networkClientManagerProvider);
  }

  public static FlightSchedulesApi provideInstance(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    // Resolving here defers creation of the NetworkClientManager until an API is actually
    // requested.
    return proxyProvideFlightSchedulesApi(module, networkClientManagerProvider.get());
  }

  public static FlightSchedulesApi proxyProvideFlightSchedulesApi(DataModule instance,
      NetworkClientManager networkClientManager) {
    // A null from provideFlightSchedulesApi throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideFlightSchedulesApi(networkClientManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}

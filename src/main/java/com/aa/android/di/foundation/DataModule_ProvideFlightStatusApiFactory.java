/*
 * Supplies a FlightStatusAPI that DataModule builds from a NetworkClientManager. get() forwards
 * the module and provider to provideInstance, which resolves the NetworkClientManager and hands it
 * to proxyProvideFlightStatusApi for the module call and a null check. No instance is stored
 * between calls, so each get() asks the provider and the module again.
 */
package com.aa.android.di.foundation;

import com.aa.data2.flightstatus.FlightStatusAPI;
import com.aa.network2.NetworkClientManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideFlightStatusApiFactory implements Factory<FlightStatusAPI> {
  private final DataModule module;

  private final Provider<NetworkClientManager> networkClientManagerProvider;

  public DataModule_ProvideFlightStatusApiFactory(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    this.module = module;
    this.networkClientManagerProvider = networkClientManagerProvider;
  }

  @Override
  public FlightStatusAPI get() {
    return provideInstance(module, networkClientManagerProvider);
  }

  public static DataModule_ProvideFlightStatusApiFactory create(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    return new DataModule_ProvideFlightStatusApiFactory(module, networkClientManagerProvider);
  }

  public static FlightStatusAPI provideInstance(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    // The provider is read only here, so constructing the factory does not request a
    // NetworkClientManager.
    return proxyProvideFlightStatusApi(module, networkClientManagerProvider.get());
  }

  public static FlightStatusAPI proxyProvideFlightStatusApi(DataModule instance,
      NetworkClientManager networkClientManager) {
    // If the module returns null, checkNotNull throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideFlightStatusApi(networkClientManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}

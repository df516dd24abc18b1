/*
 * get() passes the stored module and provider to provideInstance, which resolves the
 * NetworkClientManager and hands it to proxyProvideFlightStatusNotificationFlyMinilithApi. That
 * method calls provideFlightStatusNotificationFlyMinilithApi on the module and rejects a null
 * result. The factory caches nothing, so each get() resolves the dependency and builds a new
 * result from the module.
 */
package com.aa.android.di.foundation;

import com.aa.android.flight.api.FlightStatusNotificationApi;
import com.aa.network2.NetworkClientManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a FlightStatusNotificationApi that DataModule builds from a
 * NetworkClientManager.
 */
public final class DataModule_ProvideFlightStatusNotificationFlyMinilithApiFactory implements Factory<FlightStatusNotificationApi> {
  private final DataModule module;

  /**
   * Resolved lazily in provideInstance rather than in the constructor, so creating this factory
   * never requests a NetworkClientManager.
   */
  private final Provider<NetworkClientManager> networkClientManagerProvider;

  public DataModule_ProvideFlightStatusNotificationFlyMinilithApiFactory(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    this.module = module;
    this.networkClientManagerProvider = networkClientManagerProvider;
  }

  @Override
  public FlightStatusNotificationApi get() {
    return provideInstance(module, networkClientManagerProvider);
  }

  public static DataModule_ProvideFlightStatusNotificationFlyMinilithApiFactory create(
      DataModule module, Provider<NetworkClientManager> networkClientManagerProvider) {
    return new DataModule_ProvideFlightStatusNotificationFlyMinilithApiFactory(module, networkClientManagerProvider);
  }

  public static FlightStatusNotificationApi provideInstance(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    // A provider that throws here stops the chain before the module method runs, and the exception
    // reaches the caller of get().
    return proxyProvideFlightStatusNotificationFlyMinilithApi(module, networkClientManagerProvider.get());
  }

  public static FlightStatusNotificationApi proxyProvideFlightStatusNotificationFlyMinilithApi(
      DataModule instance, NetworkClientManager networkClientManager) {
    // A null return from the module throws NullPointerException with this message instead of
    // handing null to the code that depends on the API.
    return Preconditions.checkNotNull(instance.provideFlightStatusNotificationFlyMinilithApi(networkClientManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}

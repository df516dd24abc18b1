/*
 * Supplies a FlightStatusNotificationApi by handing a NetworkClientManager to
 * DataModule.provideFlightStatusNotificationApi. get runs provideInstance, which takes the manager
 * from neworkClientManagerProvider at that time, and the proxy method then calls the module and
 * rejects a null result. The factory keeps no result, so two get calls make two module calls.
 */
package com.aa.android.di.foundation;

import com.aa.android.flight.api.FlightStatusNotificationApi;
import com.aa.network2.NetworkClientManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideFlightStatusNotificationApiFactory implements Factory<FlightStatusNotificationApi> {
  private final DataModule module;

  /**
   * A Provider, so the manager is fetched only when an API is actually requested.
   */
  private final Provider<NetworkClientManager> neworkClientManagerProvider;

  public DataModule_ProvideFlightStatusNotificationApiFactory(DataModule module,
      Provider<NetworkClientManager> neworkClientManagerProvider) {
    this.module = module;
    this.neworkClientManagerProvider = neworkClientManagerProvider;
  }

  @Override
  public FlightStatusNotificationApi get() {
    return provideInstance(module, neworkClientManagerProvider);
  }

  public static FlightStatusNotificationApi provideInstance(DataModule module,
      Provider<NetworkClientManager> neworkClientManagerProvider) {
    return proxyProvideFlightStatusNotificationApi(module, neworkClientManagerProvider.get());
  }

  public static DataModule_ProvideFlightStatusNotificationApiFactory create(DataModule module,
      Provider<NetworkClientManager> neworkClientManagerProvider) {
    return new DataModule_ProvideFlightStatusNotificationApiFactory(module, neworkClientManagerProvider);
  }

  /**
   * Public static so a caller can invoke the module's method directly with an already-resolved
   * manager.
   */
  public static FlightStatusNotificationApi proxyProvideFlightStatusNotificationApi(
      DataModule instance, NetworkClientManager neworkClientManager) {
    // A null from the module is turned into a NullPointerException here.
    return Preconditions.checkNotNull(instance.provideFlightStatusNotificationApi(neworkClientManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}

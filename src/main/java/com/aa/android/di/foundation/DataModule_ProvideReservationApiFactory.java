/*
 * Produces a ReservationApi from a NetworkClientManager through DataModule.provideReservationApi.
 * The instance get() and the static helpers share one route with a non-null check at its end. No
 * result is cached; each call resolves the client and calls the module again.
 */
package com.aa.android.di.foundation;

import com.aa.data2.reservation.api.ReservationApi;
import com.aa.network2.NetworkClientManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideReservationApiFactory implements Factory<ReservationApi> {
  private final DataModule module;

  private final Provider<NetworkClientManager> networkClientManagerProvider;

  public DataModule_ProvideReservationApiFactory(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    this.module = module;
    this.networkClientManagerProvider = networkClientManagerProvider;
  }

  @Override
  public ReservationApi get() {
    return provideInstance(module, networkClientManagerProvider);
  }

  public static DataModule_ProvideReservationApiFactory create(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    return new DataModule_ProvideReservationApiFactory(module, networkClientManagerProvider);
  }

  public static ReservationApi provideInstance(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    // The client is fetched before the module runs, and a fresh one is requested on every call.
    return proxyProvideReservationApi(module, networkClientManagerProvider.get());
  }

  public static ReservationApi proxyProvideReservationApi(DataModule instance,
      NetworkClientManager networkClientManager) {
    // A null ReservationApi throws NullPointerException with this message instead of being
    // returned.
    return Preconditions.checkNotNull(instance.provideReservationApi(networkClientManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies a ReservationApiCloud by resolving a NetworkClientManager and passing it to
 * DataModule.provideReservationApiCloud. get() and the static provideInstance share one path that
 * ends in a non-null check. Only the module and the client provider are kept, and the provider is
 * read again on every call.
 */
package com.aa.android.di.foundation;

import com.aa.data2.reservation.api.ReservationApiCloud;
import com.aa.network2.NetworkClientManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideReservationApiCloudFactory implements Factory<ReservationApiCloud> {
  private final DataModule module;

  private final Provider<NetworkClientManager> networkClientManagerProvider;

  public DataModule_ProvideReservationApiCloudFactory(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    this.module = module;
    this.networkClientManagerProvider = networkClientManagerProvider;
  }

  @Override
  public ReservationApiCloud get() {
    return provideInstance(module, networkClientManagerProvider);
  }

  public static DataModule_ProvideReservationApiCloudFactory create(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    return new DataModule_ProvideReservationApiCloudFactory(module, networkClientManagerProvider);
  }

  public static ReservationApiCloud provideInstance(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    // Each call asks the provider for a client, so this factory never reuses an earlier
    // ReservationApiCloud.
    return proxyProvideReservationApiCloud(module, networkClientManagerProvider.get());
  }

  public static ReservationApiCloud proxyProvideReservationApiCloud(DataModule instance,
      NetworkClientManager networkClientManager) {
    // A null from the module throws NullPointerException here, so null never reaches the caller.
    return Preconditions.checkNotNull(instance.provideReservationApiCloud(networkClientManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Builds a SeatCouponsAPI by passing a NetworkClientManager to DataModule.provideSeatCouponsApi.
 * get() forwards to provideInstance, which resolves the manager from its Provider and calls
 * proxyProvideSeatCouponsApi, where the module builds the API and a null result is rejected. Only
 * the module and the provider are held.
 */
package com.aa.android.di.foundation;

import com.aa.android.store.seatcoupon.data.aaibm.SeatCouponsAPI;
import com.aa.network2.NetworkClientManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideSeatCouponsApiFactory implements Factory<SeatCouponsAPI> {
  private final DataModule module;

  private final Provider<NetworkClientManager> networkClientManagerProvider;

  public DataModule_ProvideSeatCouponsApiFactory(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    this.module = module;
    this.networkClientManagerProvider = networkClientManagerProvider;
  }

  @Override
  public SeatCouponsAPI get() {
    return provideInstance(module, networkClientManagerProvider);
  }

  public static DataModule_ProvideSeatCouponsApiFactory create(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    return new DataModule_ProvideSeatCouponsApiFactory(module, networkClientManagerProvider);
  }

  public static SeatCouponsAPI provideInstance(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    return proxyProvideSeatCouponsApi(module, networkClientManagerProvider.get());
  }

  public static SeatCouponsAPI proxyProvideSeatCouponsApi(DataModule instance,
      NetworkClientManager networkClientManager) {
    // checkNotNull throws a NullPointerException with this message if the module returns null, so
    // callers never see a null SeatCouponsAPI.
    return Preconditions.checkNotNull(instance.provideSeatCouponsApi(networkClientManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}

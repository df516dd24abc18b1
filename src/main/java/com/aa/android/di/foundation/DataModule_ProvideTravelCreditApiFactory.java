/*
 * Supplies a TravelCreditApi built by DataModule.provideTravelCreditApi from one
 * NetworkClientManager. get() forwards to provideInstance, which resolves the manager and calls
 * proxyProvideTravelCreditApi. There a null result from the module becomes a NullPointerException.
 */
package com.aa.android.di.foundation;

import com.aa.data2.storedvalue.api.TravelCreditApi;
import com.aa.network2.NetworkClientManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideTravelCreditApiFactory implements Factory<TravelCreditApi> {
  private final DataModule module;

  private final Provider<NetworkClientManager> networkClientManagerProvider;

  public DataModule_ProvideTravelCreditApiFactory(
      DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    this.module = module;
    this.networkClientManagerProvider = networkClientManagerProvider;
  }

  @Override
  public TravelCreditApi get() {
    return provideInstance(module, networkClientManagerProvider);
  }

  /**
   * Equivalent to the constructor; neither argument is checked here, so a null provider only shows
   * up as an exception when get() runs.
   */
  public static DataModule_ProvideTravelCreditApiFactory create(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    return new DataModule_ProvideTravelCreditApiFactory(module, networkClientManagerProvider);
  }

  /**
   * Resolves the manager once per call and keeps no copy.
   */
  public static TravelCreditApi provideInstance(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    return proxyProvideTravelCreditApi(module, networkClientManagerProvider.get());
  }

  /**
   * Works without providers when the manager is already available.
   */
  public static TravelCreditApi proxyProvideTravelCreditApi(DataModule instance,
      NetworkClientManager networkClientManager) {
    return Preconditions.checkNotNull(instance.provideTravelCreditApi(networkClientManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}

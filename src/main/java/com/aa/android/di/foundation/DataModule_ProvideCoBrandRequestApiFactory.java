/*
 * Supplies the CobrandApi binding by having DataModule build it from a NetworkClientManager. get()
 * forwards to the static provideInstance, which resolves the manager and calls the static proxy.
 * The proxy invokes the module and throws on a null result.
 */
package com.aa.android.di.foundation;

import com.aa.android.cobrand.api.CobrandApi;
import com.aa.network2.NetworkClientManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideCoBrandRequestApiFactory implements Factory<CobrandApi> {
  private final DataModule module;

  private final Provider<NetworkClientManager> networkClientManagerProvider;

  public DataModule_ProvideCoBrandRequestApiFactory(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    this.module = module;
    this.networkClientManagerProvider = networkClientManagerProvider;
  }

  /**
   * This class keeps no instance, so each get() resolves the network manager again and calls the
   * module again.
   */
  @Override
  public CobrandApi get() {
    return provideInstance(module, networkClientManagerProvider);
  }

  public static DataModule_ProvideCoBrandRequestApiFactory create(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    return new DataModule_ProvideCoBrandRequestApiFactory(module, networkClientManagerProvider);
  }

  public static CobrandApi provideInstance(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    return proxyProvideCoBrandRequestApi(module, networkClientManagerProvider.get());
  }

  public static CobrandApi proxyProvideCoBrandRequestApi(DataModule instance,
      NetworkClientManager networkClientManager) {
    // checkNotNull throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideCoBrandRequestApi(networkClientManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}

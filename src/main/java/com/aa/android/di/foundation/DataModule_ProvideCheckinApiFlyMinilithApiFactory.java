/*
 * Supplies a CheckinApiFlyMinilithApi by having DataModule build it from a NetworkClientManager.
 * get() forwards to the static provideInstance, which resolves the network manager and passes it
 * to the static proxy method. The proxy calls the module and refuses a null result.
 */
package com.aa.android.di.foundation;

import com.aa.data2.checkin.api.CheckinApiFlyMinilithApi;
import com.aa.network2.NetworkClientManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideCheckinApiFlyMinilithApiFactory implements Factory<CheckinApiFlyMinilithApi> {
  private final DataModule module;

  private final Provider<NetworkClientManager> networkClientManagerProvider;

  public DataModule_ProvideCheckinApiFlyMinilithApiFactory(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    this.module = module;
    this.networkClientManagerProvider = networkClientManagerProvider;
  }

  /**
   * No instance is kept here, so every call resolves the provider and invokes the module again.
   */
  @Override
  public CheckinApiFlyMinilithApi get() {
    return provideInstance(module, networkClientManagerProvider);
  }

  public static DataModule_ProvideCheckinApiFlyMinilithApiFactory create(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    return new DataModule_ProvideCheckinApiFlyMinilithApiFactory(module, networkClientManagerProvider);
  }

  public static CheckinApiFlyMinilithApi provideInstance(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    return proxyProvideCheckinApiFlyMinilithApi(module, networkClientManagerProvider.get());
  }

  public static CheckinApiFlyMinilithApi proxyProvideCheckinApiFlyMinilithApi(
      DataModule instance, NetworkClientManager networkClientManager) {
    // A null from the module makes checkNotNull throw a NullPointerException with this message
    // instead of returning it.
    return Preconditions.checkNotNull(instance.provideCheckinApiFlyMinilithApi(networkClientManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}

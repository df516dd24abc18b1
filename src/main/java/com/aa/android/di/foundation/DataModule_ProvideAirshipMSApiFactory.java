/*
 * Yields an AirshipMSApi for Dagger by passing a NetworkClientManager to
 * DataModule.provideAirshipMSApi. Every get call asks the provider for a manager and calls the
 * module method anew; the factory itself stores only the module and that provider.
 */
package com.aa.android.di.foundation;

import com.aa.data2.airship.AirshipMSApi;
import com.aa.network2.NetworkClientManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideAirshipMSApiFactory implements Factory<AirshipMSApi> {
  private final DataModule module;

  private final Provider<NetworkClientManager> networkClientManagerProvider;

  public DataModule_ProvideAirshipMSApiFactory(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    this.module = module;
    this.networkClientManagerProvider = networkClientManagerProvider;
  }

  @Override
  public AirshipMSApi get() {
    return provideInstance(module, networkClientManagerProvider);
  }

  /**
   * Static alternative to the constructor with identical arguments; it reads neither argument.
   */
  public static DataModule_ProvideAirshipMSApiFactory create(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    return new DataModule_ProvideAirshipMSApiFactory(module, networkClientManagerProvider);
  }

  public static AirshipMSApi provideInstance(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    return proxyProvideAirshipMSApi(module, networkClientManagerProvider.get());
  }

  public static AirshipMSApi proxyProvideAirshipMSApi(DataModule instance,
      NetworkClientManager networkClientManager) {
    // checkNotNull turns a null from provideAirshipMSApi into a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(instance.provideAirshipMSApi(networkClientManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies a ConfigApi by having DataModule build it from a NetworkClientManager. get() routes
 * through the static provideInstance, which resolves the manager and calls the static proxy. The
 * proxy invokes the module and throws rather than hand out a null.
 */
package com.aa.android.di.foundation;

import com.aa.data2.configuration.appConfig.ConfigApi;
import com.aa.network2.NetworkClientManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideConfigApiFactory implements Factory<ConfigApi> {
  private final DataModule module;

  private final Provider<NetworkClientManager> networkClientManagerProvider;

  public DataModule_ProvideConfigApiFactory(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    this.module = module;
    this.networkClientManagerProvider = networkClientManagerProvider;
  }

  /**
   * Nothing is cached, so every get() resolves the network manager and calls the module afresh.
   */
  @Override
  public ConfigApi get() {
    return provideInstance(module, networkClientManagerProvider);
  }

  public static DataModule_ProvideConfigApiFactory create(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    return new DataModule_ProvideConfigApiFactory(module, networkClientManagerProvider);
  }

  public static ConfigApi provideInstance(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    return proxyProvideConfigApi(module, networkClientManagerProvider.get());
  }

  public static ConfigApi proxyProvideConfigApi(DataModule instance,
      NetworkClientManager networkClientManager) {
    // A null from the module makes checkNotNull throw a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(instance.provideConfigApi(networkClientManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Provides an SSOLinkApi by passing a NetworkClientManager to DataModule.provideSsoLinkApi. The
 * manager is pulled from its Provider inside provideInstance when get runs. The proxy method then
 * invokes the module and refuses a null. Nothing is cached here, so repeated get calls each go to
 * the module.
 */
package com.aa.android.di.foundation;

import com.aa.data2.loyalty.SSOLinkApi;
import com.aa.network2.NetworkClientManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideSsoLinkApiFactory implements Factory<SSOLinkApi> {
  private final DataModule module;

  /**
   * A Provider, so resolving the manager waits until an SSOLinkApi is needed.
   */
  private final Provider<NetworkClientManager> networkClientManagerProvider;

  public DataModule_ProvideSsoLinkApiFactory(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    this.module = module;
    this.networkClientManagerProvider = networkClientManagerProvider;
  }

  @Override
  public SSOLinkApi get() {
    return provideInstance(module, networkClientManagerProvider);
  }

  public static SSOLinkApi provideInstance(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    return proxyProvideSsoLinkApi(module, networkClientManagerProvider.get());
  }

  public static DataModule_ProvideSsoLinkApiFactory create(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    return new DataModule_ProvideSsoLinkApiFactory(module, networkClientManagerProvider);
  }

  public static SSOLinkApi proxyProvideSsoLinkApi(DataModule instance,
      NetworkClientManager networkClientManager) {
    // A null return from provideSsoLinkApi ends in a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideSsoLinkApi(networkClientManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}

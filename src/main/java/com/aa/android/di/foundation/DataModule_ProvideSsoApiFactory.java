/*
 * Builds an SsoApi by passing a NetworkClientManager to DataModule.provideSsoApi. get() forwards
 * to provideInstance, which resolves the manager and calls proxyProvideSsoApi, where the module
 * builds the API and a null result is rejected. The API produced here feeds the SSO repository
 * factory.
 */
package com.aa.android.di.foundation;

import com.aa.data2.loyalty.sso.api.SsoApi;
import com.aa.network2.NetworkClientManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideSsoApiFactory implements Factory<SsoApi> {
  private final DataModule module;

  private final Provider<NetworkClientManager> networkClientManagerProvider;

  public DataModule_ProvideSsoApiFactory(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    this.module = module;
    this.networkClientManagerProvider = networkClientManagerProvider;
  }

  @Override
  public SsoApi get() {
    return provideInstance(module, networkClientManagerProvider);
  }

  public static DataModule_ProvideSsoApiFactory create(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    return new DataModule_ProvideSsoApiFactory(module, networkClientManagerProvider);
  }

  public static SsoApi provideInstance(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    return proxyProvideSsoApi(module, networkClientManagerProvider.get());
  }

  public static SsoApi proxyProvideSsoApi(DataModule instance,
      NetworkClientManager networkClientManager) {
    // A null SsoApi from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideSsoApi(networkClientManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}

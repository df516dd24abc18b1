/*
 * Builds a ServerActionApi by passing a NetworkClientManager to DataModule.provideServerActionApi.
 * get() forwards to provideInstance, which resolves the manager from its Provider and calls
 * proxyProvideServerActionApi, where the module builds the API and a null result is rejected. The
 * API produced here feeds the server action repository factory.
 */
package com.aa.android.di.foundation;

import com.aa.data2.serveraction.api.ServerActionApi;
import com.aa.network2.NetworkClientManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideServerActionApiFactory implements Factory<ServerActionApi> {
  private final DataModule module;

  private final Provider<NetworkClientManager> networkClientManagerProvider;

  public DataModule_ProvideServerActionApiFactory(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    this.module = module;
    this.networkClientManagerProvider = networkClientManagerProvider;
  }

  @Override
  public ServerActionApi get() {
    return provideInstance(module, networkClientManagerProvider);
  }

  public static DataModule_ProvideServerActionApiFactory create(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    return new DataModule_ProvideServerActionApiFactory(module, networkClientManagerProvider);
  }

  public static ServerActionApi provideInstance(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    return proxyProvideServerActionApi(module, networkClientManagerProvider.get());
  }

  public static ServerActionApi proxyProvideServerActionApi(DataModule instance,
      NetworkClientManager networkClientManager) {
    // checkNotNull throws a NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(instance.provideServerActionApi(networkClientManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Builds a ResourcesApi for Dagger by passing a NetworkClientManager to
 * DataModule.provideResourceApi. get() hands the stored module and provider to provideInstance,
 * which resolves the manager and calls proxyProvideResourceApi, where the module builds the API
 * and a null result becomes an exception. Only the module and the provider are held, so no API is
 * kept between calls.
 */
package com.aa.android.di.foundation;

import com.aa.data2.configuration.appConfig.ResourcesApi;
import com.aa.network2.NetworkClientManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideResourceApiFactory implements Factory<ResourcesApi> {
  private final DataModule module;

  private final Provider<NetworkClientManager> networkClientManagerProvider;

  public DataModule_ProvideResourceApiFactory(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    this.module = module;
    this.networkClientManagerProvider = networkClientManagerProvider;
  }

  @Override
  public ResourcesApi get() {
    return provideInstance(module, networkClientManagerProvider);
  }

  public static DataModule_ProvideResourceApiFactory create(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    return new DataModule_ProvideResourceApiFactory(module, networkClientManagerProvider);
  }

  public static ResourcesApi provideInstance(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    // The manager is taken from its Provider on each call rather than in the constructor, so
    // resolving it is deferred until an API is actually requested.
    return proxyProvideResourceApi(module, networkClientManagerProvider.get());
  }

  public static ResourcesApi proxyProvideResourceApi(DataModule instance,
      NetworkClientManager networkClientManager) {
    return Preconditions.checkNotNull(instance.provideResourceApi(networkClientManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}

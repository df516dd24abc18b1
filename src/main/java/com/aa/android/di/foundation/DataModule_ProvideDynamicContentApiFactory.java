/*
 * Supplies a DynamicContentApi that DataModule creates from a NetworkClientManager. get() passes
 * the module and provider to provideInstance, which resolves the NetworkClientManager and hands it
 * to proxyProvideDynamicContentApi for the module call and a null check. The factory keeps no
 * built API, so each get() runs the chain again.
 */
package com.aa.android.di.foundation;

import com.aa.data2.dynamic.api.DynamicContentApi;
import com.aa.network2.NetworkClientManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideDynamicContentApiFactory implements Factory<DynamicContentApi> {
  private final DataModule module;

  private final Provider<NetworkClientManager> networkClientManagerProvider;

  public DataModule_ProvideDynamicContentApiFactory(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    this.module = module;
    this.networkClientManagerProvider = networkClientManagerProvider;
  }

  @Override
  public DynamicContentApi get() {
    return provideInstance(module, networkClientManagerProvider);
  }

  public static DataModule_ProvideDynamicContentApiFactory create(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    return new DataModule_ProvideDynamicContentApiFactory(module, networkClientManagerProvider);
  }

  public static DynamicContentApi provideInstance(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    // The NetworkClientManager is requested here rather than in the constructor, so it is first
    // asked for when an API is actually built.
    return proxyProvideDynamicContentApi(module, networkClientManagerProvider.get());
  }

  public static DynamicContentApi proxyProvideDynamicContentApi(DataModule instance,
      NetworkClientManager networkClientManager) {
    // If the module returns null, this throws NullPointerException with the given message.
    return Preconditions.checkNotNull(instance.provideDynamicContentApi(networkClientManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies an OffersServiceApi to Dagger by resolving a NetworkClientManager and giving it to
 * DataModule.provideOffersServiceApi. The path runs get() to provideInstance to
 * proxyProvideOffersServiceApi. Nothing is cached between calls.
 */
package com.aa.android.di.foundation;

import com.aa.data2.manage.OffersServiceApi;
import com.aa.network2.NetworkClientManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideOffersServiceApiFactory implements Factory<OffersServiceApi> {
  private final DataModule module;

  private final Provider<NetworkClientManager> networkClientManagerProvider;

  public DataModule_ProvideOffersServiceApiFactory(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    this.module = module;
    this.networkClientManagerProvider = networkClientManagerProvider;
  }

  @Override
  public OffersServiceApi get() {
    return provideInstance(module, networkClientManagerProvider);
  }

  public static OffersServiceApi provideInstance(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    // The manager comes from the provider on each call, so every get() resolves it before the
    // module runs.
    return proxyProvideOffersServiceApi(module, networkClientManagerProvider.get());
  }

  public static OffersServiceApi proxyProvideOffersServiceApi(DataModule instance,
      NetworkClientManager networkClientManager) {
    // A null result from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideOffersServiceApi(networkClientManager), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DataModule_ProvideOffersServiceApiFactory create(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    // Static entry that builds the factory without resolving the provider.
    return new DataModule_ProvideOffersServiceApiFactory(module, networkClientManagerProvider);
  }
}

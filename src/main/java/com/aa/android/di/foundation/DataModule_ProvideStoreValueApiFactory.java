/*
 * Supplies a StoredValueApi built by DataModule.provideStoreValueApi from a single
 * NetworkClientManager. get() passes the stored provider to provideInstance, which resolves it
 * once per call and hands the value to proxyProvideStoreValueApi. There a null result from the
 * module is turned into a NullPointerException.
 */
package com.aa.android.di.foundation;

import com.aa.data2.storedvalue.api.StoredValueApi;
import com.aa.network2.NetworkClientManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds no produced value; each get() asks the module for a result again.
 */
public final class DataModule_ProvideStoreValueApiFactory implements Factory<StoredValueApi> {
  private final DataModule module;

  private final Provider<NetworkClientManager> networkClientManagerProvider;

  public DataModule_ProvideStoreValueApiFactory(
      DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    this.module = module;
    this.networkClientManagerProvider = networkClientManagerProvider;
  }

  @Override
  public StoredValueApi get() {
    return provideInstance(module, networkClientManagerProvider);
  }

  public static DataModule_ProvideStoreValueApiFactory create(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    return new DataModule_ProvideStoreValueApiFactory(module, networkClientManagerProvider);
  }

  /**
   * Calls networkClientManagerProvider.get() on every invocation, so whether the manager is shared
   * depends entirely on that provider.
   */
  public static StoredValueApi provideInstance(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    return proxyProvideStoreValueApi(module, networkClientManagerProvider.get());
  }

  public static StoredValueApi proxyProvideStoreValueApi(DataModule instance,
      NetworkClientManager networkClientManager) {
    return Preconditions.checkNotNull(instance.provideStoreValueApi(networkClientManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies a DecommissionV2Store from AppModule.provideDecommissionV2Store, given a
 * DataStore<DecommissionData>. A call to get() resolves that DataStore in provideInstance and
 * passes it to proxyProvideDecommissionV2Store. That method calls the module and throws
 * NullPointerException for a null result. Each get() resolves the provider and calls the module
 * anew.
 */
package com.aa.android.di;

import androidx.datastore.core.DataStore;

import com.aa.android.decommission.store.DecommissionV2Store;
import com.aa.data2.decommission.entity.DecommissionData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideDecommissionV2StoreFactory implements Factory<DecommissionV2Store> {
  private final AppModule module;

  /**
   * This is the same DataStore type that AppModule_ProvideDecommissionDataProviderFactory
   * consumes; whether both receive one shared instance depends on the provider passed in, not on
   * this class.
   */
  private final Provider<DataStore<DecommissionData>> decommissionProtoDataStoreProvider;

  public AppModule_ProvideDecommissionV2StoreFactory(AppModule module,
      Provider<DataStore<DecommissionData>> decommissionProtoDataStoreProvider) {
    this.module = module;
    this.decommissionProtoDataStoreProvider = decommissionProtoDataStoreProvider;
  }

  @Override
  public DecommissionV2Store get() {
    return provideInstance(module, decommissionProtoDataStoreProvider);
  }

  public static DecommissionV2Store provideInstance(AppModule module,
      Provider<DataStore<DecommissionData>> decommissionProtoDataStoreProvider) {
    return proxyProvideDecommissionV2Store(module, decommissionProtoDataStoreProvider.get());
  }

  public static AppModule_ProvideDecommissionV2StoreFactory create(AppModule module,
      Provider<DataStore<DecommissionData>> decommissionProtoDataStoreProvider) {
    return new AppModule_ProvideDecommissionV2StoreFactory(module, decommissionProtoDataStoreProvider);
  }

  public static DecommissionV2Store proxyProvideDecommissionV2Store(AppModule instance,
      DataStore<DecommissionData> decommissionProtoDataStore) {
    // If the module returns null, this throws instead of returning it.
    return Preconditions.checkNotNull(instance.provideDecommissionV2Store(decommissionProtoDataStore), "Cannot return null from a non-@Nullable @Provides method");
  }
}

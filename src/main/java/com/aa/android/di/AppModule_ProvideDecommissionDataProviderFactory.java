/*
 * Supplies a DecommissionStatusProvider by passing a DataStore of DecommissionData to
 * AppModule.provideDecommissionDataProvider. A call to get() resolves the DataStore provider in
 * provideInstance. proxyProvideDecommissionDataProvider then calls the module and rejects a null
 * result with a NullPointerException. Nothing is cached, so each get() repeats both the lookup and
 * the module call.
 */
package com.aa.android.di;

import androidx.datastore.core.DataStore;

import com.aa.data2.decommission.entity.DecommissionData;
import com.aa.network2.DecommissionStatusProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideDecommissionDataProviderFactory implements Factory<DecommissionStatusProvider> {
  private final AppModule module;

  /**
   * Its element type, DataStore<DecommissionData>, is the type that
   * AppModule_ProvideDecommissionProtoDataStoreFactory supplies.
   */
  private final Provider<DataStore<DecommissionData>> decommissionDataStoreProvider;

  public AppModule_ProvideDecommissionDataProviderFactory(AppModule module,
      Provider<DataStore<DecommissionData>> decommissionDataStoreProvider) {
    this.module = module;
    this.decommissionDataStoreProvider = decommissionDataStoreProvider;
  }

  @Override
  public DecommissionStatusProvider get() {
    return provideInstance(module, decommissionDataStoreProvider);
  }

  public static DecommissionStatusProvider provideInstance(AppModule module,
      Provider<DataStore<DecommissionData>> decommissionDataStoreProvider) {
    return proxyProvideDecommissionDataProvider(module, decommissionDataStoreProvider.get());
  }

  public static AppModule_ProvideDecommissionDataProviderFactory create(AppModule module,
      Provider<DataStore<DecommissionData>> decommissionDataStoreProvider) {
    return new AppModule_ProvideDecommissionDataProviderFactory(module, decommissionDataStoreProvider);
  }

  public static DecommissionStatusProvider proxyProvideDecommissionDataProvider(AppModule instance,
      DataStore<DecommissionData> decommissionDataStore) {
    // If the module returns null, this throws here rather than passing null on to the caller.
    return Preconditions.checkNotNull(instance.provideDecommissionDataProvider(decommissionDataStore), "Cannot return null from a non-@Nullable @Provides method");
  }
}

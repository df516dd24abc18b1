/*
 * Supplies StoreRepository for Dagger from StoreDIModule.provideStoreRepository. get() calls
 * provideInstance, which resolves a StoreHttpApi from its provider. proxyProvideStoreRepository
 * then passes that API to the module and checks that the result is not null.
 */
package com.aa.android.store;

import com.aa.data2.store.StoreHttpApi;
import com.aa.data2.store.StoreRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StoreDIModule_ProvideStoreRepositoryFactory implements Factory<StoreRepository> {
  private final StoreDIModule module;

  private final Provider<StoreHttpApi> storeHttpApiProvider;

  public StoreDIModule_ProvideStoreRepositoryFactory(StoreDIModule module,
      Provider<StoreHttpApi> storeHttpApiProvider) {
    this.module = module;
    this.storeHttpApiProvider = storeHttpApiProvider;
  }

  @Override
  public StoreRepository get() {
    // Each call goes through the module again; the factory keeps no repository of its own.
    return provideInstance(module, storeHttpApiProvider);
  }

  public static StoreDIModule_ProvideStoreRepositoryFactory create(StoreDIModule module,
      Provider<StoreHttpApi> storeHttpApiProvider) {
    return new StoreDIModule_ProvideStoreRepositoryFactory(module, storeHttpApiProvider);
  }

  public static StoreRepository provideInstance(StoreDIModule module,
      Provider<StoreHttpApi> storeHttpApiProvider) {
    // The API is resolved per call, so each repository receives whatever the provider returns at
    // that moment.
    return proxyProvideStoreRepository(module, storeHttpApiProvider.get());
  }

  public static StoreRepository proxyProvideStoreRepository(StoreDIModule instance,
      StoreHttpApi storeHttpApi) {
    // A null from the module becomes a NullPointerException here instead of reaching whatever is
    // being injected.
    return Preconditions.checkNotNull(instance.provideStoreRepository(storeHttpApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Builds StoreRepository objects from a single StoreHttpApi provider via Dagger's Factory. get
 * delegates to provideInstance, which resolves the provider and constructs the repository. create
 * and newStoreRepository offer the provider-based and the direct construction paths.
 */
package com.aa.data2.store;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StoreRepository_Factory implements Factory<StoreRepository> {
  private final Provider<StoreHttpApi> storeHttpApiProvider;

  public StoreRepository_Factory(Provider<StoreHttpApi> storeHttpApiProvider) {
    this.storeHttpApiProvider = storeHttpApiProvider;
  }

  @Override
  public StoreRepository get() {
    return provideInstance(storeHttpApiProvider);
  }

  public static StoreRepository_Factory create(Provider<StoreHttpApi> storeHttpApiProvider) {
    return new StoreRepository_Factory(storeHttpApiProvider);
  }

  public static StoreRepository provideInstance(Provider<StoreHttpApi> storeHttpApiProvider) {
    // The provider is resolved anew on each call, and a new repository is constructed every time.
    return new StoreRepository(storeHttpApiProvider.get());
  }

  public static StoreRepository newStoreRepository(StoreHttpApi storeHttpApi) {
    return new StoreRepository(storeHttpApi);
  }
}

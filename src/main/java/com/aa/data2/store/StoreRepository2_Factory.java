/*
 * Supplies StoreRepository2 objects built from a DataRequestManager and a StoreHttpApi2, each
 * reached through a provider. The static create method wraps the providers, and get defers to
 * provideInstance. provideInstance resolves both providers on every call and passes them to the
 * constructor, manager first. newStoreRepository2 performs the same construction from dependencies
 * the caller already holds.
 */
package com.aa.data2.store;

import com.aa.dataretrieval2.DataRequestManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StoreRepository2_Factory implements Factory<StoreRepository2> {
  private final Provider<DataRequestManager> dataRequestManagerProvider;

  // The API is held as a provider, so it is resolved once per get call rather than at factory
  // construction.
  private final Provider<StoreHttpApi2> storeHttpApi2Provider;

  public StoreRepository2_Factory(Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<StoreHttpApi2> storeHttpApi2Provider) {
    this.dataRequestManagerProvider = dataRequestManagerProvider;
    this.storeHttpApi2Provider = storeHttpApi2Provider;
  }

  @Override
  public StoreRepository2 get() {
    return provideInstance(dataRequestManagerProvider, storeHttpApi2Provider);
  }

  public static StoreRepository2_Factory create(
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<StoreHttpApi2> storeHttpApi2Provider) {
    return new StoreRepository2_Factory(dataRequestManagerProvider, storeHttpApi2Provider);
  }

  public static StoreRepository2 provideInstance(
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<StoreHttpApi2> storeHttpApi2Provider) {
    // Resolution order is manager then API, and each call returns a distinct new repository.
    return new StoreRepository2(dataRequestManagerProvider.get(), storeHttpApi2Provider.get());
  }

  // No providers are involved, so the caller controls exactly which instances are passed in.
  public static StoreRepository2 newStoreRepository2(DataRequestManager dataRequestManager,
      StoreHttpApi2 storeHttpApi2) {
    return new StoreRepository2(dataRequestManager, storeHttpApi2);
  }
}

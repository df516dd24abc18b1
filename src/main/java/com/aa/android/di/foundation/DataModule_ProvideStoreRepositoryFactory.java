/*
 * Produces a StoreRepository2 by handing a DataRequestManager and a StoreHttpApi2 to
 * DataModule.provideStoreRepository. get calls provideInstance, which resolves both Providers at
 * that moment. It then calls the proxy method, which invokes the module and refuses null. The
 * factory caches nothing, so three get calls mean three resolutions of each provider and three
 * module calls.
 */
package com.aa.android.di.foundation;

import com.aa.data2.store.StoreHttpApi2;
import com.aa.data2.store.StoreRepository2;
import com.aa.dataretrieval2.DataRequestManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideStoreRepositoryFactory implements Factory<StoreRepository2> {
  private final DataModule module;

  private final Provider<DataRequestManager> dataRequestManagerProvider;

  /**
   * Source of the StoreHttpApi2 the repository is built on. It is read only when get runs.
   */
  private final Provider<StoreHttpApi2> storeHttpApi2Provider;

  public DataModule_ProvideStoreRepositoryFactory(DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<StoreHttpApi2> storeHttpApi2Provider) {
    this.module = module;
    this.dataRequestManagerProvider = dataRequestManagerProvider;
    this.storeHttpApi2Provider = storeHttpApi2Provider;
  }

  @Override
  public StoreRepository2 get() {
    return provideInstance(module, dataRequestManagerProvider, storeHttpApi2Provider);
  }

  public static StoreRepository2 provideInstance(DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<StoreHttpApi2> storeHttpApi2Provider) {
    // The request manager is resolved before the HTTP API, matching the parameter order of the
    // module method.
    return proxyProvideStoreRepository(module, dataRequestManagerProvider.get(), storeHttpApi2Provider.get());
  }

  public static DataModule_ProvideStoreRepositoryFactory create(DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<StoreHttpApi2> storeHttpApi2Provider) {
    return new DataModule_ProvideStoreRepositoryFactory(module, dataRequestManagerProvider, storeHttpApi2Provider);
  }

  /**
   * Static, so a caller with both dependencies already resolved can build the repository directly
   * through the module.
   */
  public static StoreRepository2 proxyProvideStoreRepository(DataModule instance,
      DataRequestManager dataRequestManager, StoreHttpApi2 storeHttpApi) {
    // checkNotNull throws NullPointerException with this message if the module returns null, so
    // callers never receive a null repository.
    return Preconditions.checkNotNull(instance.provideStoreRepository(dataRequestManager, storeHttpApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies a StoredValueRepository from DataModule.provideStoredValueRepository, combining a
 * DataRequestManager with a StoredValueApi, the type that DataModule_ProvideStoreValueApiFactory
 * builds. get() hands both stored providers to provideInstance, which resolves them and calls
 * proxyProvideStoredValueRepository. That method calls the module and throws NullPointerException
 * if it returns null.
 */
package com.aa.android.di.foundation;

import com.aa.data2.storedvalue.api.StoredValueApi;
import com.aa.data2.storedvalue.repository.StoredValueRepository;
import com.aa.dataretrieval2.DataRequestManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideStoredValueRepositoryFactory implements Factory<StoredValueRepository> {
  private final DataModule module;

  private final Provider<DataRequestManager> dataRequestManagerProvider;

  /**
   * Resolved afresh on every get(); this factory keeps no earlier StoredValueApi to reuse.
   */
  private final Provider<StoredValueApi> storedValueApiProvider;

  public DataModule_ProvideStoredValueRepositoryFactory(
      DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<StoredValueApi> storedValueApiProvider) {
    this.module = module;
    this.dataRequestManagerProvider = dataRequestManagerProvider;
    this.storedValueApiProvider = storedValueApiProvider;
  }

  @Override
  public StoredValueRepository get() {
    return provideInstance(module, dataRequestManagerProvider, storedValueApiProvider);
  }

  public static DataModule_ProvideStoredValueRepositoryFactory create(DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<StoredValueApi> storedValueApiProvider) {
    return new DataModule_ProvideStoredValueRepositoryFactory(module, dataRequestManagerProvider, storedValueApiProvider);
  }

  /**
   * The request manager is resolved before the API; if the first provider throws, the second is
   * never called.
   */
  public static StoredValueRepository provideInstance(DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<StoredValueApi> storedValueApiProvider) {
    return proxyProvideStoredValueRepository(module, dataRequestManagerProvider.get(), storedValueApiProvider.get());
  }

  /**
   * Accepts already-built dependencies, so it can run with no providers at all; null arguments are
   * passed to the module unchanged.
   */
  public static StoredValueRepository proxyProvideStoredValueRepository(DataModule instance,
      DataRequestManager dataRequestManager, StoredValueApi storedValueApi) {
    return Preconditions.checkNotNull(instance.provideStoredValueRepository(dataRequestManager, storedValueApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}

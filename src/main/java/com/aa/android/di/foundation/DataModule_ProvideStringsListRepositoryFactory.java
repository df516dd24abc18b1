/*
 * Supplies a StringsRepository from DataModule.provideStringsListRepository, given a
 * DataRequestManager and a StringsApi, the type DataModule_ProvideStringsApiFactory produces.
 * get() sends the stored providers to provideInstance, which resolves both and calls
 * proxyProvideStringsListRepository, where the module's result is null-checked.
 */
package com.aa.android.di.foundation;

import com.aa.data2.configuration.stringsapi.StringsApi;
import com.aa.data2.configuration.stringsapi.StringsRepository;
import com.aa.dataretrieval2.DataRequestManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideStringsListRepositoryFactory implements Factory<StringsRepository> {
  private final DataModule module;

  private final Provider<DataRequestManager> dataRequestManagerProvider;

  /**
   * Resolved on every get() like the request manager; this factory does not remember a StringsApi
   * between calls.
   */
  private final Provider<StringsApi> stringsApiProvider;

  public DataModule_ProvideStringsListRepositoryFactory(
      DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<StringsApi> stringsApiProvider) {
    this.module = module;
    this.dataRequestManagerProvider = dataRequestManagerProvider;
    this.stringsApiProvider = stringsApiProvider;
  }

  @Override
  public StringsRepository get() {
    return provideInstance(module, dataRequestManagerProvider, stringsApiProvider);
  }

  public static DataModule_ProvideStringsListRepositoryFactory create(DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<StringsApi> stringsApiProvider) {
    return new DataModule_ProvideStringsListRepositoryFactory(module, dataRequestManagerProvider, stringsApiProvider);
  }

  /**
   * The request manager is resolved first and the StringsApi second, following Java's
   * left-to-right argument evaluation.
   */
  public static StringsRepository provideInstance(DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<StringsApi> stringsApiProvider) {
    return proxyProvideStringsListRepository(module, dataRequestManagerProvider.get(), stringsApiProvider.get());
  }

  /**
   * Any null from the module becomes a NullPointerException with the message below, so a
   * StringsRepository returned here is never null.
   */
  public static StringsRepository proxyProvideStringsListRepository(DataModule instance,
      DataRequestManager dataRequestManager, StringsApi stringsApi) {
    return Preconditions.checkNotNull(instance.provideStringsListRepository(dataRequestManager, stringsApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Builds a ScheduleChangeRepository through DataModule.provideScheduleChangeRepository from a
 * DataRequestManager, a ScheduleChangeApi and a CacheProvider. get() passes the three Providers to
 * provideInstance, which resolves them and hands the instances to
 * proxyProvideScheduleChangeRepository, where the module builds the repository and a null result
 * is rejected. Each get() resolves the dependencies again and asks the module anew.
 */
package com.aa.android.di.foundation;

import com.aa.android.schedulechange.data.ScheduleChangeApi;
import com.aa.android.schedulechange.data.ScheduleChangeRepository;
import com.aa.cache2.CacheProvider;
import com.aa.dataretrieval2.DataRequestManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideScheduleChangeRepositoryFactory implements Factory<ScheduleChangeRepository> {
  private final DataModule module;

  private final Provider<DataRequestManager> dataRequestManagerProvider;

  private final Provider<ScheduleChangeApi> scheduleChangeApiProvider;

  /**
   * A Provider wrapping a CacheProvider; its get() returns the CacheProvider that becomes the
   * module's third argument.
   */
  private final Provider<CacheProvider> cacheProvider;

  public DataModule_ProvideScheduleChangeRepositoryFactory(DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<ScheduleChangeApi> scheduleChangeApiProvider,
      Provider<CacheProvider> cacheProvider) {
    this.module = module;
    this.dataRequestManagerProvider = dataRequestManagerProvider;
    this.scheduleChangeApiProvider = scheduleChangeApiProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public ScheduleChangeRepository get() {
    return provideInstance(module, dataRequestManagerProvider, scheduleChangeApiProvider, cacheProvider);
  }

  public static DataModule_ProvideScheduleChangeRepositoryFactory create(DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<ScheduleChangeApi> scheduleChangeApiProvider,
      Provider<CacheProvider> cacheProvider) {
    return new DataModule_ProvideScheduleChangeRepositoryFactory(module, dataRequestManagerProvider, scheduleChangeApiProvider, cacheProvider);
  }

  public static ScheduleChangeRepository provideInstance(DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<ScheduleChangeApi> scheduleChangeApiProvider,
      Provider<CacheProvider> cacheProvider) {
    // The resolved values are passed in the order request manager, API, cache, which must match
    // the parameter order of provideScheduleChangeRepository; swapping two of them would fail to
    // compile because their types differ.
    return proxyProvideScheduleChangeRepository(module, dataRequestManagerProvider.get(), scheduleChangeApiProvider.get(), cacheProvider.get());
  }

  public static ScheduleChangeRepository proxyProvideScheduleChangeRepository(DataModule instance,
      DataRequestManager dataRequestManager, ScheduleChangeApi scheduleChangeApi,
      CacheProvider cacheProvider) {
    // A null repository from the module is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideScheduleChangeRepository(dataRequestManager, scheduleChangeApi, cacheProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}

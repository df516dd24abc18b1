/*
 * Supplies a TravelHubEligibilityRepository from DataModule.provideTravelHubEligibilityRepository,
 * combining a CacheProvider, a DataRequestManager and a TravelHubEligibilityRtfApi, the last being
 * the type DataModule_ProvideTravelHubEligibilityRtfApiFactory builds. get() hands the three
 * stored providers to provideInstance, which resolves them and calls
 * proxyProvideTravelHubEligibilityRepository. There the module's result is checked, and a null
 * raises NullPointerException. No produced repository is kept between calls.
 */
package com.aa.android.di.foundation;

import com.aa.cache2.CacheProvider;
import com.aa.data2.readytotravelhub.TravelHubEligibilityRepository;
import com.aa.data2.readytotravelhub.TravelHubEligibilityRtfApi;
import com.aa.dataretrieval2.DataRequestManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideTravelHubEligibilityRepositoryFactory implements Factory<TravelHubEligibilityRepository> {
  private final DataModule module;

  /**
   * A provider of the CacheProvider type itself, not a cache; calling get() on it yields the
   * CacheProvider passed to the module.
   */
  private final Provider<CacheProvider> cacheProvider;

  private final Provider<DataRequestManager> dataRequestManagerProvider;

  private final Provider<TravelHubEligibilityRtfApi> rtfApiProvider;

  public DataModule_ProvideTravelHubEligibilityRepositoryFactory(
      DataModule module,
      Provider<CacheProvider> cacheProvider,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<TravelHubEligibilityRtfApi> rtfApiProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
    this.dataRequestManagerProvider = dataRequestManagerProvider;
    this.rtfApiProvider = rtfApiProvider;
  }

  @Override
  public TravelHubEligibilityRepository get() {
    return provideInstance(module, cacheProvider, dataRequestManagerProvider, rtfApiProvider);
  }

  public static DataModule_ProvideTravelHubEligibilityRepositoryFactory create(DataModule module,
      Provider<CacheProvider> cacheProvider,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<TravelHubEligibilityRtfApi> rtfApiProvider) {
    return new DataModule_ProvideTravelHubEligibilityRepositoryFactory(module, cacheProvider, dataRequestManagerProvider, rtfApiProvider);
  }

  /**
   * Providers resolve in the order cache, request manager, API; an exception from one skips the
   * rest.
   */
  public static TravelHubEligibilityRepository provideInstance(DataModule module,
      Provider<CacheProvider> cacheProvider, Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<TravelHubEligibilityRtfApi> rtfApiProvider) {
    return proxyProvideTravelHubEligibilityRepository(module, cacheProvider.get(), dataRequestManagerProvider.get(), rtfApiProvider.get());
  }

  /**
   * The dependencies reach the module in the same order they were resolved, and nulls among them
   * are not checked here.
   */
  public static TravelHubEligibilityRepository proxyProvideTravelHubEligibilityRepository(
      DataModule instance, CacheProvider cacheProvider, DataRequestManager dataRequestManager,
      TravelHubEligibilityRtfApi rtfApi) {
    return Preconditions.checkNotNull(instance.provideTravelHubEligibilityRepository(cacheProvider, dataRequestManager, rtfApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}

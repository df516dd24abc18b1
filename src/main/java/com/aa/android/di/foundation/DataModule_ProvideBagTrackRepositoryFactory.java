/*
 * Builds a BagsTrackRepository on demand by passing a cache provider, a data request manager and a
 * bag tracking API to DataModule.provideBagTrackRepository. get() hands the stored module and the
 * three providers to provideInstance. provideInstance resolves each provider at call time and
 * passes the values to proxyProvideBagTrackRepository, which rejects a null result. The factory
 * keeps no result between calls, so each get() resolves the providers and calls the module again.
 */
package com.aa.android.di.foundation;

import com.aa.android.bags.data.aaibm.BagTrackingApi;
import com.aa.android.bags.data.aaibm.BagsTrackRepository;
import com.aa.cache2.CacheProvider;
import com.aa.dataretrieval2.DataRequestManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideBagTrackRepositoryFactory implements Factory<BagsTrackRepository> {
  private final DataModule module;

  private final Provider<CacheProvider> cacheProvider;

  private final Provider<DataRequestManager> dataRequestManagerProvider;

  private final Provider<BagTrackingApi> bagTrackingApiProvider;

  public DataModule_ProvideBagTrackRepositoryFactory(DataModule module,
      Provider<CacheProvider> cacheProvider,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<BagTrackingApi> bagTrackingApiProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
    this.dataRequestManagerProvider = dataRequestManagerProvider;
    this.bagTrackingApiProvider = bagTrackingApiProvider;
  }

  @Override
  public BagsTrackRepository get() {
    return provideInstance(module, cacheProvider, dataRequestManagerProvider, bagTrackingApiProvider);
  }

  public static BagsTrackRepository provideInstance(DataModule module,
      Provider<CacheProvider> cacheProvider,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<BagTrackingApi> bagTrackingApiProvider) {
    // Arguments are evaluated left to right: the cache provider first, then the data request
    // manager, then the tracking API. A provider that throws stops the call before the module
    // method runs.
    return proxyProvideBagTrackRepository(module, cacheProvider.get(), dataRequestManagerProvider.get(), bagTrackingApiProvider.get());
  }

  public static DataModule_ProvideBagTrackRepositoryFactory create(DataModule module,
      Provider<CacheProvider> cacheProvider,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<BagTrackingApi> bagTrackingApiProvider) {
    return new DataModule_ProvideBagTrackRepositoryFactory(module, cacheProvider, dataRequestManagerProvider, bagTrackingApiProvider);
  }

  public static BagsTrackRepository proxyProvideBagTrackRepository(DataModule instance,
      CacheProvider cacheProvider, DataRequestManager dataRequestManager,
      BagTrackingApi bagTrackingApi) {
    // checkNotNull throws NullPointerException with this message when the module method returns
    // null, so get() never hands back null.
    return Preconditions.checkNotNull(instance.provideBagTrackRepository(cacheProvider, dataRequestManager, bagTrackingApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies a CobrandBannerRepository that DataModule builds from a CacheProvider alone. get()
 * passes the module and cache provider to the static provideInstance, which resolves the cache and
 * calls the static proxy. The proxy invokes the module and rejects null.
 */
package com.aa.android.di.foundation;

import com.aa.cache2.CacheProvider;
import com.aa.data2.loyalty.cobrand.CobrandBannerRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideCobrandBannerRepositoryFactory implements Factory<CobrandBannerRepository> {
  private final DataModule module;

  /**
   * This field is a Provider of CacheProvider, and get() on it yields the CacheProvider instance
   * passed to the module.
   */
  private final Provider<CacheProvider> cacheProvider;

  public DataModule_ProvideCobrandBannerRepositoryFactory(DataModule module,
      Provider<CacheProvider> cacheProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
  }

  /**
   * Each call resolves the cache provider and runs the module method again, because nothing is
   * cached here.
   */
  @Override
  public CobrandBannerRepository get() {
    return provideInstance(module, cacheProvider);
  }

  public static DataModule_ProvideCobrandBannerRepositoryFactory create(DataModule module,
      Provider<CacheProvider> cacheProvider) {
    return new DataModule_ProvideCobrandBannerRepositoryFactory(module, cacheProvider);
  }

  public static CobrandBannerRepository provideInstance(DataModule module,
      Provider<CacheProvider> cacheProvider) {
    return proxyProvideCobrandBannerRepository(module, cacheProvider.get());
  }

  public static CobrandBannerRepository proxyProvideCobrandBannerRepository(DataModule instance,
      CacheProvider cacheProvider) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideCobrandBannerRepository(cacheProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}

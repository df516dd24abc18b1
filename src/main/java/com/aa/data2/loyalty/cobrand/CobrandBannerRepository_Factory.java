/*
 * Supplies CobrandBannerRepository to Dagger from a single CacheProvider provider, so the
 * repository's only dependency is the cache.
 */
package com.aa.data2.loyalty.cobrand;

import com.aa.cache2.CacheProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CobrandBannerRepository_Factory implements Factory<CobrandBannerRepository> {
  private final Provider<CacheProvider> cacheProvider;

  public CobrandBannerRepository_Factory(Provider<CacheProvider> cacheProvider) {
    this.cacheProvider = cacheProvider;
  }

  @Override
  public CobrandBannerRepository get() {
    // Each call resolves the cache provider again and returns a new repository.
    return provideInstance(cacheProvider);
  }

  public static CobrandBannerRepository_Factory create(
      Provider<CacheProvider> cacheProvider) {
    return new CobrandBannerRepository_Factory(cacheProvider);
  }

  /**
   * Use this when a CacheProvider is already at hand and no Provider wrapper is wanted.
   */
  public static CobrandBannerRepository newCobrandBannerRepository(CacheProvider cacheProvider) {
    return new CobrandBannerRepository(cacheProvider);
  }

  public static CobrandBannerRepository provideInstance(
      Provider<CacheProvider> cacheProvider) {
    // Calls cacheProvider.get() exactly once per repository built.
    return new CobrandBannerRepository(cacheProvider.get());
  }
}

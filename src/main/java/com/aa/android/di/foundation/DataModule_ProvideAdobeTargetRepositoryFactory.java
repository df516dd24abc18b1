/*
 * Builds an AdobeTargetRepository for Dagger by passing the CacheProvider from its provider to
 * DataModule.provideAdobeTargetRepository. The factory holds only the module and the provider, so
 * every get call fetches a CacheProvider and invokes the module method again.
 */
package com.aa.android.di.foundation;

import com.aa.android.util.target.repository.AdobeTargetRepository;
import com.aa.cache2.CacheProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideAdobeTargetRepositoryFactory implements Factory<AdobeTargetRepository> {
  private final DataModule module;

  private final Provider<CacheProvider> cacheProvider;

  public DataModule_ProvideAdobeTargetRepositoryFactory(DataModule module,
      Provider<CacheProvider> cacheProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public AdobeTargetRepository get() {
    return provideInstance(module, cacheProvider);
  }

  /**
   * Equivalent to the constructor; the provider is stored unread until get runs.
   */
  public static DataModule_ProvideAdobeTargetRepositoryFactory create(DataModule module,
      Provider<CacheProvider> cacheProvider) {
    return new DataModule_ProvideAdobeTargetRepositoryFactory(module, cacheProvider);
  }

  public static AdobeTargetRepository provideInstance(DataModule module,
      Provider<CacheProvider> cacheProvider) {
    return proxyProvideAdobeTargetRepository(module, cacheProvider.get());
  }

  public static AdobeTargetRepository proxyProvideAdobeTargetRepository(DataModule instance,
      CacheProvider cacheProvider) {
    // A null from the module method makes checkNotNull throw a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.provideAdobeTargetRepository(cacheProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}

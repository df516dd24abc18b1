/*
 * Supplies a DecommissionV2MessageStatusProvider from
 * AppModule.provideDecommissionV2MessageStatusProvider, whose only input is a CacheProvider. A
 * call to get() passes the stored provider to provideInstance, which resolves it and calls
 * proxyProvideDecommissionV2MessageStatusProvider. That method invokes the module and throws
 * NullPointerException on a null result. Nothing is cached between get() calls.
 */
package com.aa.android.di;

import com.aa.android.ui.american.decommission.viewmodel.DecommissionV2MessageStatusProvider;
import com.aa.cache2.CacheProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideDecommissionV2MessageStatusProviderFactory implements Factory<DecommissionV2MessageStatusProvider> {
  private final AppModule module;

  /**
   * Its type matches what AppModule_ProvideCacheProviderFactory supplies.
   */
  private final Provider<CacheProvider> cacheProvider;

  public AppModule_ProvideDecommissionV2MessageStatusProviderFactory(AppModule module,
      Provider<CacheProvider> cacheProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public DecommissionV2MessageStatusProvider get() {
    return provideInstance(module, cacheProvider);
  }

  public static DecommissionV2MessageStatusProvider provideInstance(AppModule module,
      Provider<CacheProvider> cacheProvider) {
    return proxyProvideDecommissionV2MessageStatusProvider(module, cacheProvider.get());
  }

  public static AppModule_ProvideDecommissionV2MessageStatusProviderFactory create(AppModule module,
      Provider<CacheProvider> cacheProvider) {
    return new AppModule_ProvideDecommissionV2MessageStatusProviderFactory(module, cacheProvider);
  }

  public static DecommissionV2MessageStatusProvider proxyProvideDecommissionV2MessageStatusProvider(
      AppModule instance, CacheProvider cacheProvider) {
    // Public so the module method can be reached with an already-resolved CacheProvider and the
    // same null check.
    return Preconditions.checkNotNull(instance.provideDecommissionV2MessageStatusProvider(cacheProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}

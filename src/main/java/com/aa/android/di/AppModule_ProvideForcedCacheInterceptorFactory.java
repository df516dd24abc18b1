/*
 * Supplies a ForceCacheInterceptor from AppModule.provideForcedCacheInterceptor, built around a
 * DecommissionStatusProvider. A call to get() resolves that provider in provideInstance and passes
 * the value to proxyProvideForcedCacheInterceptor. That method calls the module and throws
 * NullPointerException if null comes back. Each get() resolves the status provider again and calls
 * the module again.
 */
package com.aa.android.di;

import com.aa.network2.DecommissionStatusProvider;
import com.aa.network2.request.ForceCacheInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideForcedCacheInterceptorFactory implements Factory<ForceCacheInterceptor> {
  private final AppModule module;

  /**
   * This is a Provider of the status provider, matching what
   * AppModule_ProvideDecommissionDataProviderFactory supplies; it is not itself a
   * DecommissionStatusProvider.
   */
  private final Provider<DecommissionStatusProvider> decommissionStatusProvider;

  public AppModule_ProvideForcedCacheInterceptorFactory(AppModule module,
      Provider<DecommissionStatusProvider> decommissionStatusProvider) {
    this.module = module;
    this.decommissionStatusProvider = decommissionStatusProvider;
  }

  @Override
  public ForceCacheInterceptor get() {
    return provideInstance(module, decommissionStatusProvider);
  }

  public static ForceCacheInterceptor provideInstance(AppModule module,
      Provider<DecommissionStatusProvider> decommissionStatusProvider) {
    return proxyProvideForcedCacheInterceptor(module, decommissionStatusProvider.get());
  }

  public static AppModule_ProvideForcedCacheInterceptorFactory create(AppModule module,
      Provider<DecommissionStatusProvider> decommissionStatusProvider) {
    return new AppModule_ProvideForcedCacheInterceptorFactory(module, decommissionStatusProvider);
  }

  public static ForceCacheInterceptor proxyProvideForcedCacheInterceptor(AppModule instance,
      DecommissionStatusProvider decommissionStatusProvider) {
    // The interceptor receives an already-resolved DecommissionStatusProvider, not the Provider
    // held in the field.
    return Preconditions.checkNotNull(instance.provideForcedCacheInterceptor(decommissionStatusProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies a CacheProvider built by AppModule.provideCacheProvider from an Application and a Moshi
 * instance. A call to get() goes to provideInstance, which resolves both providers and passes the
 * values to proxyProvideCacheProvider. That method calls the module and turns a null result into a
 * NullPointerException. No instance is kept, so repeated get() calls invoke the module method
 * again.
 */
package com.aa.android.di;

import android.app.Application;

import com.aa.cache2.CacheProvider;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideCacheProviderFactory implements Factory<CacheProvider> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<Moshi> moshiProvider;

  public AppModule_ProvideCacheProviderFactory(AppModule module,
      Provider<Application> applicationProvider, Provider<Moshi> moshiProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public CacheProvider get() {
    return provideInstance(module, applicationProvider, moshiProvider);
  }

  public static CacheProvider provideInstance(AppModule module,
      Provider<Application> applicationProvider, Provider<Moshi> moshiProvider) {
    return proxyProvideCacheProvider(module, applicationProvider.get(), moshiProvider.get());
  }

  public static AppModule_ProvideCacheProviderFactory create(AppModule module,
      Provider<Application> applicationProvider, Provider<Moshi> moshiProvider) {
    // Builds the same object as the constructor; neither checks its arguments for null, so a null
    // module or provider only fails once get() runs.
    return new AppModule_ProvideCacheProviderFactory(module, applicationProvider, moshiProvider);
  }

  public static CacheProvider proxyProvideCacheProvider(AppModule instance, Application application,
      Moshi moshi) {
    // Public so a caller that already has an Application and a Moshi can reach the module method
    // with the same null check.
    return Preconditions.checkNotNull(instance.provideCacheProvider(application, moshi), "Cannot return null from a non-@Nullable @Provides method");
  }
}

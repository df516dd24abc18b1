/*
 * Supplies the DataRequestManager produced by AppModule.provideDataManager from four dependencies:
 * Application, CacheProvider, Moshi and AuthenticationHandler. A call to get() hands the stored
 * providers to provideInstance, which calls get() on each and passes the results to
 * proxyProvideDataManager. That method invokes the module and fails with a NullPointerException if
 * it returns null. The factory holds only the module and the providers, so each get() resolves all
 * four again and asks the module for a fresh result.
 */
package com.aa.android.di;

import android.app.Application;

import com.aa.cache2.CacheProvider;
import com.aa.dataretrieval2.AuthenticationHandler;
import com.aa.dataretrieval2.DataRequestManager;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideDataManagerFactory implements Factory<DataRequestManager> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  /**
   * Its name lacks the Provider suffix the other fields use, but it is still a Provider and is
   * resolved again on every get().
   */
  private final Provider<CacheProvider> cacheProvider;

  private final Provider<Moshi> moshiProvider;

  private final Provider<AuthenticationHandler> authenticationHandlerProvider;

  public AppModule_ProvideDataManagerFactory(AppModule module,
      Provider<Application> applicationProvider, Provider<CacheProvider> cacheProvider,
      Provider<Moshi> moshiProvider,
      Provider<AuthenticationHandler> authenticationHandlerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.cacheProvider = cacheProvider;
    this.moshiProvider = moshiProvider;
    this.authenticationHandlerProvider = authenticationHandlerProvider;
  }

  @Override
  public DataRequestManager get() {
    return provideInstance(module, applicationProvider, cacheProvider, moshiProvider, authenticationHandlerProvider);
  }

  public static DataRequestManager provideInstance(AppModule module,
      Provider<Application> applicationProvider, Provider<CacheProvider> cacheProvider,
      Provider<Moshi> moshiProvider,
      Provider<AuthenticationHandler> authenticationHandlerProvider) {
    // The four providers are resolved left to right before the module runs; if one of them throws,
    // the later ones are not resolved and provideDataManager is never called.
    return proxyProvideDataManager(module, applicationProvider.get(), cacheProvider.get(), moshiProvider.get(), authenticationHandlerProvider.get());
  }

  public static AppModule_ProvideDataManagerFactory create(AppModule module,
      Provider<Application> applicationProvider, Provider<CacheProvider> cacheProvider,
      Provider<Moshi> moshiProvider,
      Provider<AuthenticationHandler> authenticationHandlerProvider) {
    return new AppModule_ProvideDataManagerFactory(module, applicationProvider, cacheProvider, moshiProvider, authenticationHandlerProvider);
  }

  public static DataRequestManager proxyProvideDataManager(AppModule instance, Application application,
      CacheProvider cacheProvider, Moshi moshi, AuthenticationHandler authenticationHandler) {
    // The arguments are passed in the same order as the parameters of provideDataManager:
    // application, cacheProvider, moshi, authenticationHandler.
    return Preconditions.checkNotNull(instance.provideDataManager(application, cacheProvider, moshi, authenticationHandler), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Produces an AuthRepository from the Application and an AppInfo by calling
 * DataModule.provideAuthRepository. Both inputs sit behind Providers and are resolved only when
 * get runs provideInstance. The proxy method then calls the module and throws if it returns null.
 * This factory caches nothing, so each get reaches the module again.
 */
package com.aa.android.di.foundation;

import android.app.Application;

import com.aa.network2.AppInfo;
import com.aa.network2.repos.AuthRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideAuthRepositoryFactory implements Factory<AuthRepository> {
  private final DataModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<AppInfo> appInfoProvider;

  public DataModule_ProvideAuthRepositoryFactory(DataModule module,
      Provider<Application> applicationProvider, Provider<AppInfo> appInfoProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.appInfoProvider = appInfoProvider;
  }

  @Override
  public AuthRepository get() {
    return provideInstance(module, applicationProvider, appInfoProvider);
  }

  public static AuthRepository provideInstance(DataModule module,
      Provider<Application> applicationProvider, Provider<AppInfo> appInfoProvider) {
    // The application is resolved first, then appInfo. Neither value is kept after the call
    // returns.
    return proxyProvideAuthRepository(module, applicationProvider.get(), appInfoProvider.get());
  }

  public static DataModule_ProvideAuthRepositoryFactory create(DataModule module,
      Provider<Application> applicationProvider, Provider<AppInfo> appInfoProvider) {
    return new DataModule_ProvideAuthRepositoryFactory(module, applicationProvider, appInfoProvider);
  }

  public static AuthRepository proxyProvideAuthRepository(DataModule instance,
      Application application, AppInfo appInfo) {
    // checkNotNull turns a null repository into a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideAuthRepository(application, appInfo), "Cannot return null from a non-@Nullable @Provides method");
  }
}

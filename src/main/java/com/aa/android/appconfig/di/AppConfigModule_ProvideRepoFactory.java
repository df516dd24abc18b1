/*
 * Dagger factory for AppConfigRepository. Each get or proxy call runs AppConfigModule.provideRepo,
 * which builds a new AppConfigRepositoryCloud, so no two calls share a repository. A null result
 * would cause a NullPointerException.
 */
package com.aa.android.appconfig.di;

import com.aa.android.appconfig.repository.AppConfigRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppConfigModule_ProvideRepoFactory implements Factory<AppConfigRepository> {
  private final AppConfigModule module;

  public AppConfigModule_ProvideRepoFactory(AppConfigModule module) {
    this.module = module;
  }

  @Override
  public AppConfigRepository get() {
    return Preconditions.checkNotNull(module.provideRepo(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppConfigModule_ProvideRepoFactory create(AppConfigModule module) {
    return new AppConfigModule_ProvideRepoFactory(module);
  }

  /**
   * DaggerAppConfigComponent.getRepo goes through this static method on every call.
   */
  public static AppConfigRepository proxyProvideRepo(AppConfigModule instance) {
    return Preconditions.checkNotNull(instance.provideRepo(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies a ModuleLoader from AppModule.provideDynamicModuleLoader, using the Application. A call
 * to get() goes through provideInstance, which resolves the Application, to
 * proxyProvideDynamicModuleLoader. That method calls the module and throws NullPointerException if
 * the module returns null. Nothing is cached, so each get() calls the module again.
 */
package com.aa.android.di;

import android.app.Application;

import com.aa.dfm.ModuleLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideDynamicModuleLoaderFactory implements Factory<ModuleLoader> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public AppModule_ProvideDynamicModuleLoaderFactory(AppModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ModuleLoader get() {
    return provideInstance(module, applicationProvider);
  }

  public static ModuleLoader provideInstance(AppModule module,
      Provider<Application> applicationProvider) {
    return proxyProvideDynamicModuleLoader(module, applicationProvider.get());
  }

  /**
   * Builds the same object as the constructor; neither checks its arguments, so a null module or
   * provider only shows up when get() runs.
   */
  public static AppModule_ProvideDynamicModuleLoaderFactory create(AppModule module,
      Provider<Application> applicationProvider) {
    return new AppModule_ProvideDynamicModuleLoaderFactory(module, applicationProvider);
  }

  public static ModuleLoader proxyProvideDynamicModuleLoader(AppModule instance,
      Application application) {
    return Preconditions.checkNotNull(instance.provideDynamicModuleLoader(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}

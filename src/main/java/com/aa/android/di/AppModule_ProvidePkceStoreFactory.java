/*
 * Dagger factory that builds a PkceStore by handing the current Application to
 * AppModule.providePkceStore. Calls run get() → provideInstance → proxyProvidePkceStore, and the
 * static pair lets callers build without a factory object. This class keeps no instance, so each
 * get() asks the Application provider again and calls the module method again.
 */
package com.aa.android.di;

import android.app.Application;

import com.aa.authentication2.sso.store.PkceStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidePkceStoreFactory implements Factory<PkceStore> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public AppModule_ProvidePkceStoreFactory(AppModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PkceStore get() {
    return provideInstance(module, applicationProvider);
  }

  public static AppModule_ProvidePkceStoreFactory create(AppModule module,
      Provider<Application> applicationProvider) {
    return new AppModule_ProvidePkceStoreFactory(module, applicationProvider);
  }

  public static PkceStore provideInstance(AppModule module,
      Provider<Application> applicationProvider) {
    return proxyProvidePkceStore(module, applicationProvider.get());
  }

  /**
   * Preconditions.checkNotNull throws NullPointerException with this message if the module returns
   * null, so callers never receive null here.
   */
  public static PkceStore proxyProvidePkceStore(AppModule instance, Application application) {
    return Preconditions.checkNotNull(instance.providePkceStore(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}

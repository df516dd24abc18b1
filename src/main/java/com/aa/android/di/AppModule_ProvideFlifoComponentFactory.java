/*
 * Dagger factory for FlifoComponent: on each request the Application is read from its provider and
 * passed to AppModule.provideFlifoComponent, whose result must not be null. create is used when
 * wiring, provideInstance serves get(), and the proxy method takes an Application that is already
 * resolved.
 */
package com.aa.android.di;

import android.app.Application;

import com.aa.android.flightinfo.repository.FlifoComponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the FlifoComponent that the module builds from the Application; every get() asks the
 * module again.
 */
public final class AppModule_ProvideFlifoComponentFactory implements Factory<FlifoComponent> {
  private final AppModule module;

  /**
   * A provider rather than the Application itself, so the lookup waits until get() is called.
   */
  private final Provider<Application> applicationProvider;

  public AppModule_ProvideFlifoComponentFactory(AppModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public FlifoComponent get() {
    return provideInstance(module, applicationProvider);
  }

  public static FlifoComponent provideInstance(AppModule module,
      Provider<Application> applicationProvider) {
    return proxyProvideFlifoComponent(module, applicationProvider.get());
  }

  public static AppModule_ProvideFlifoComponentFactory create(AppModule module,
      Provider<Application> applicationProvider) {
    return new AppModule_ProvideFlifoComponentFactory(module, applicationProvider);
  }

  public static FlifoComponent proxyProvideFlifoComponent(AppModule instance,
      Application application) {
    // A null from the module ends here in a NullPointerException instead of reaching the caller.
    return Preconditions.checkNotNull(instance.provideFlifoComponent(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}

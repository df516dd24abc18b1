/*
 * Supplies a GooglePayApi from AppModule.provideGooglePayApi, using the Application. A call to
 * get() resolves the Application in provideInstance and hands it to proxyProvideGooglePayApi. That
 * method calls the module and throws NullPointerException on a null result. No instance is kept
 * between calls.
 */
package com.aa.android.di;

import android.app.Application;

import com.aa.android.store.GooglePayApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideGooglePayApiFactory implements Factory<GooglePayApi> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public AppModule_ProvideGooglePayApiFactory(AppModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public GooglePayApi get() {
    return provideInstance(module, applicationProvider);
  }

  public static GooglePayApi provideInstance(AppModule module,
      Provider<Application> applicationProvider) {
    return proxyProvideGooglePayApi(module, applicationProvider.get());
  }

  public static AppModule_ProvideGooglePayApiFactory create(AppModule module,
      Provider<Application> applicationProvider) {
    return new AppModule_ProvideGooglePayApiFactory(module, applicationProvider);
  }

  public static GooglePayApi proxyProvideGooglePayApi(AppModule instance,
      Application application) {
    // Public and static so the module method can be called with an already-resolved Application
    // under the same null check.
    return Preconditions.checkNotNull(instance.provideGooglePayApi(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}

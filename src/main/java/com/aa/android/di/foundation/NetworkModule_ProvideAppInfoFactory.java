/*
 * Supplies an AppInfo for Dagger by passing the Application from its provider to
 * NetworkModule.provideAppInfo. get() delegates to provideInstance, which resolves the Application
 * and calls proxyProvideAppInfo, and that method calls the module and rejects null. No AppInfo is
 * kept, so each get() calls provideAppInfo again.
 */
package com.aa.android.di.foundation;

import android.app.Application;

import com.aa.network2.AppInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideAppInfoFactory implements Factory<AppInfo> {
  private final NetworkModule module;

  private final Provider<Application> applicationProvider;

  public NetworkModule_ProvideAppInfoFactory(NetworkModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AppInfo get() {
    return provideInstance(module, applicationProvider);
  }

  public static NetworkModule_ProvideAppInfoFactory create(NetworkModule module,
      Provider<Application> applicationProvider) {
    return new NetworkModule_ProvideAppInfoFactory(module, applicationProvider);
  }

  public static AppInfo provideInstance(NetworkModule module,
      Provider<Application> applicationProvider) {
    return proxyProvideAppInfo(module, applicationProvider.get());
  }

  public static AppInfo proxyProvideAppInfo(NetworkModule instance, Application application) {
    // If provideAppInfo returns null, checkNotNull throws a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.provideAppInfo(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}

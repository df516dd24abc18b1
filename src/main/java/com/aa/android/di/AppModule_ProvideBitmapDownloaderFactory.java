/*
 * Supplies a BitmapDownloader by calling AppModule.provideBitmapDownloader with an Application and
 * a NetworkClientManager taken from injected providers. A call to get() runs provideInstance,
 * which resolves both providers and passes the values to proxyProvideBitmapDownloader, which calls
 * the module and rejects a null result. Nothing is cached here, so each get() resolves the
 * providers again and calls the module method again.
 */
package com.aa.android.di;

import android.app.Application;

import com.aa.network2.NetworkClientManager;
import com.aa.util2.image.BitmapDownloader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideBitmapDownloaderFactory implements Factory<BitmapDownloader> {
  private final AppModule module;

  /**
   * This provider is resolved only when get() runs, not when the factory is built.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<NetworkClientManager> networkClientManagerProvider;

  public AppModule_ProvideBitmapDownloaderFactory(AppModule module,
      Provider<Application> applicationProvider,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.networkClientManagerProvider = networkClientManagerProvider;
  }

  @Override
  public BitmapDownloader get() {
    return provideInstance(module, applicationProvider, networkClientManagerProvider);
  }

  public static BitmapDownloader provideInstance(AppModule module,
      Provider<Application> applicationProvider,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    // Java evaluates arguments left to right, so the Application provider is resolved before the
    // NetworkClientManager provider, and a throw from the first stops the second from running.
    return proxyProvideBitmapDownloader(module, applicationProvider.get(), networkClientManagerProvider.get());
  }

  public static AppModule_ProvideBitmapDownloaderFactory create(AppModule module,
      Provider<Application> applicationProvider,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    return new AppModule_ProvideBitmapDownloaderFactory(module, applicationProvider, networkClientManagerProvider);
  }

  public static BitmapDownloader proxyProvideBitmapDownloader(AppModule instance,
      Application application, NetworkClientManager networkClientManager) {
    // If the module method returns null, a NullPointerException carrying the message below is
    // thrown instead of null reaching the caller.
    return Preconditions.checkNotNull(instance.provideBitmapDownloader(application, networkClientManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}

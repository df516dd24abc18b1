/*
 * Dagger factory that builds a BitmapDownloader from a Context and a NetworkHostProvider. get()
 * resolves both providers on every call and constructs a new downloader, so this class caches no
 * instance. create() wraps the providers, and newBitmapDownloader() builds from values that are
 * already resolved.
 */
package com.aa.util2.image;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BitmapDownloader_Factory implements Factory<BitmapDownloader> {
  private final Provider<Context> contextProvider;

  private final Provider<NetworkHostProvider> hostProvider;

  public BitmapDownloader_Factory(Provider<Context> contextProvider,
      Provider<NetworkHostProvider> hostProvider) {
    this.contextProvider = contextProvider;
    this.hostProvider = hostProvider;
  }

  @Override
  public BitmapDownloader get() {
    return provideInstance(contextProvider, hostProvider);
  }

  public static BitmapDownloader_Factory create(Provider<Context> contextProvider,
      Provider<NetworkHostProvider> hostProvider) {
    return new BitmapDownloader_Factory(contextProvider, hostProvider);
  }

  public static BitmapDownloader newBitmapDownloader(Context context,
      NetworkHostProvider hostProvider) {
    return new BitmapDownloader(context, hostProvider);
  }

  public static BitmapDownloader provideInstance(Provider<Context> contextProvider,
      Provider<NetworkHostProvider> hostProvider) {
    return new BitmapDownloader(contextProvider.get(), hostProvider.get());
  }
}

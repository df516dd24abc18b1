/*
 * Dagger factory that builds a SpriteProvider from a BitmapDownloader through
 * AppModule.provideSpriteProvider. get() passes the stored providers to provideInstance, which
 * resolves the downloader and forwards it to the proxy method. The downloader is looked up at each
 * get(), not at construction, so building this factory does not create a downloader.
 */
package com.aa.android.di;

import com.aa.android.util.SpriteProvider;
import com.aa.util2.image.BitmapDownloader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideSpriteProviderFactory implements Factory<SpriteProvider> {
  private final AppModule module;

  private final Provider<BitmapDownloader> bitmapDownloaderProvider;

  public AppModule_ProvideSpriteProviderFactory(AppModule module,
      Provider<BitmapDownloader> bitmapDownloaderProvider) {
    this.module = module;
    this.bitmapDownloaderProvider = bitmapDownloaderProvider;
  }

  @Override
  public SpriteProvider get() {
    return provideInstance(module, bitmapDownloaderProvider);
  }

  public static AppModule_ProvideSpriteProviderFactory create(AppModule module,
      Provider<BitmapDownloader> bitmapDownloaderProvider) {
    return new AppModule_ProvideSpriteProviderFactory(module, bitmapDownloaderProvider);
  }

  /**
   * bitmapDownloaderProvider.get() runs before the module call; if it throws, no SpriteProvider is
   * made.
   */
  public static SpriteProvider provideInstance(AppModule module,
      Provider<BitmapDownloader> bitmapDownloaderProvider) {
    return proxyProvideSpriteProvider(module, bitmapDownloaderProvider.get());
  }

  /**
   * Throws NullPointerException with the given message when the module returns null.
   */
  public static SpriteProvider proxyProvideSpriteProvider(AppModule instance,
      BitmapDownloader bitmapDownloader) {
    return Preconditions.checkNotNull(instance.provideSpriteProvider(bitmapDownloader), "Cannot return null from a non-@Nullable @Provides method");
  }
}

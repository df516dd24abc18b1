/*
 * Dagger factory that wraps a StoreApi in a StoreCompat via AppModule.provideStoreAppCompat.
 * Control runs get() → provideInstance → proxyProvideStoreAppCompat, and the StoreApi provider is
 * queried on each get(), so whatever scoping that provider has decides whether the same StoreApi
 * is reused.
 */
package com.aa.android.di;

import com.aa.android.store.StoreCompat;
import com.aa.data2.store.StoreApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideStoreAppCompatFactory implements Factory<StoreCompat> {
  private final AppModule module;

  private final Provider<StoreApi> storeApiProvider;

  public AppModule_ProvideStoreAppCompatFactory(AppModule module,
      Provider<StoreApi> storeApiProvider) {
    this.module = module;
    this.storeApiProvider = storeApiProvider;
  }

  @Override
  public StoreCompat get() {
    return provideInstance(module, storeApiProvider);
  }

  public static AppModule_ProvideStoreAppCompatFactory create(AppModule module,
      Provider<StoreApi> storeApiProvider) {
    return new AppModule_ProvideStoreAppCompatFactory(module, storeApiProvider);
  }

  public static StoreCompat provideInstance(AppModule module,
      Provider<StoreApi> storeApiProvider) {
    return proxyProvideStoreAppCompat(module, storeApiProvider.get());
  }

  /**
   * Usable directly when a StoreApi is already in hand; a null StoreCompat from the module is
   * turned into a NullPointerException.
   */
  public static StoreCompat proxyProvideStoreAppCompat(AppModule instance, StoreApi storeApi) {
    return Preconditions.checkNotNull(instance.provideStoreAppCompat(storeApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}

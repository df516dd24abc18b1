/*
 * Builds a StoreApi for injection by resolving five dependencies from their providers and handing
 * them to DataModule.provideStoreApi. Control runs from get() to provideInstance, which resolves
 * each provider, and then to proxyProvideStoreApi, which calls the module and rejects a null
 * result. The instance holds only the module and providers given at construction and keeps no
 * produced value. Every get() therefore resolves the providers anew and asks the module again.
 */
package com.aa.android.di.foundation;

import android.app.Application;

import com.aa.android.database.AmericanDatabase;
import com.aa.data2.configuration.appConfig.ResourceRepository;
import com.aa.data2.store.StoreApi;
import com.aa.data2.store.httpapi.StoreHttpApi;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideStoreApiFactory implements Factory<StoreApi> {
  /**
   * The module whose provideStoreApi method does the real construction; it is not null-checked
   * here, so a null module fails only when get() reaches that call.
   */
  private final DataModule module;

  private final Provider<StoreHttpApi> storeHttpApiProvider;

  private final Provider<Moshi> moshiProvider;

  private final Provider<AmericanDatabase> americanDatabaseProvider;

  private final Provider<ResourceRepository> resourceRepositoryProvider;

  private final Provider<Application> applicationProvider;

  public DataModule_ProvideStoreApiFactory(
      DataModule module,
      Provider<StoreHttpApi> storeHttpApiProvider,
      Provider<Moshi> moshiProvider,
      Provider<AmericanDatabase> americanDatabaseProvider,
      Provider<ResourceRepository> resourceRepositoryProvider,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.storeHttpApiProvider = storeHttpApiProvider;
    this.moshiProvider = moshiProvider;
    this.americanDatabaseProvider = americanDatabaseProvider;
    this.resourceRepositoryProvider = resourceRepositoryProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Needs no arguments because the constructor captured every input; calling it twice runs the
   * whole chain twice.
   */
  @Override
  public StoreApi get() {
    return provideInstance(
        module,
        storeHttpApiProvider,
        moshiProvider,
        americanDatabaseProvider,
        resourceRepositoryProvider,
        applicationProvider);
  }

  /**
   * Providers are resolved left to right as written, StoreHttpApi first and Application last, so
   * if one throws, the ones after it are never asked; whatever they return is passed on unchecked.
   */
  public static StoreApi provideInstance(
      DataModule module,
      Provider<StoreHttpApi> storeHttpApiProvider,
      Provider<Moshi> moshiProvider,
      Provider<AmericanDatabase> americanDatabaseProvider,
      Provider<ResourceRepository> resourceRepositoryProvider,
      Provider<Application> applicationProvider) {
    return proxyProvideStoreApi(
        module,
        storeHttpApiProvider.get(),
        moshiProvider.get(),
        americanDatabaseProvider.get(),
        resourceRepositoryProvider.get(),
        applicationProvider.get());
  }

  public static DataModule_ProvideStoreApiFactory create(
      DataModule module,
      Provider<StoreHttpApi> storeHttpApiProvider,
      Provider<Moshi> moshiProvider,
      Provider<AmericanDatabase> americanDatabaseProvider,
      Provider<ResourceRepository> resourceRepositoryProvider,
      Provider<Application> applicationProvider) {
    return new DataModule_ProvideStoreApiFactory(
        module,
        storeHttpApiProvider,
        moshiProvider,
        americanDatabaseProvider,
        resourceRepositoryProvider,
        applicationProvider);
  }

  /**
   * A null from provideStoreApi becomes a NullPointerException carrying the message below, so this
   * method never hands back null.
   */
  public static StoreApi proxyProvideStoreApi(
      DataModule instance,
      StoreHttpApi storeHttpApi,
      Moshi moshi,
      AmericanDatabase americanDatabase,
      ResourceRepository resourceRepository,
      Application application) {
    return Preconditions.checkNotNull(
        instance.provideStoreApi(
            storeHttpApi,
            moshi,
            americanDatabase,
            resourceRepository,
            application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

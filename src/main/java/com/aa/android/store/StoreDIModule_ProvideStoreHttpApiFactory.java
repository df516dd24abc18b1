/*
 * Supplies StoreHttpApi for Dagger by calling StoreDIModule.provideStoreHttpApi. get() goes
 * through provideInstance, which resolves AppInfo and then AuthRepository from their providers.
 * proxyProvideStoreHttpApi then calls the module with both and rejects a null result.
 */
package com.aa.android.store;

import com.aa.data2.store.StoreHttpApi;
import com.aa.network2.AppInfo;
import com.aa.network2.repos.AuthRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StoreDIModule_ProvideStoreHttpApiFactory implements Factory<StoreHttpApi> {
  /**
   * The module instance whose provideStoreHttpApi builds the API; the same module is used on every
   * get().
   */
  private final StoreDIModule module;

  private final Provider<AppInfo> appInfoProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  public StoreDIModule_ProvideStoreHttpApiFactory(StoreDIModule module,
      Provider<AppInfo> appInfoProvider, Provider<AuthRepository> authRepositoryProvider) {
    this.module = module;
    this.appInfoProvider = appInfoProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public StoreHttpApi get() {
    // There is no caching here, so each call resolves both dependencies and asks the module for an
    // API again.
    return provideInstance(module, appInfoProvider, authRepositoryProvider);
  }

  public static StoreDIModule_ProvideStoreHttpApiFactory create(StoreDIModule module,
      Provider<AppInfo> appInfoProvider, Provider<AuthRepository> authRepositoryProvider) {
    return new StoreDIModule_ProvideStoreHttpApiFactory(module, appInfoProvider, authRepositoryProvider);
  }

  public static StoreHttpApi provideInstance(StoreDIModule module, Provider<AppInfo> appInfoProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    // Arguments are evaluated left to right, so the AppInfo provider is consulted before the
    // AuthRepository provider.
    return proxyProvideStoreHttpApi(module, appInfoProvider.get(), authRepositoryProvider.get());
  }

  public static StoreHttpApi proxyProvideStoreHttpApi(StoreDIModule instance, AppInfo appInfo,
      AuthRepository authRepository) {
    // Throws NullPointerException with this message if the module returns null, since the method
    // is not marked @Nullable; a non-null result is returned as is.
    return Preconditions.checkNotNull(instance.provideStoreHttpApi(appInfo, authRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}

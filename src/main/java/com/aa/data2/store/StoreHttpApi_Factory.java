/*
 * Produces StoreHttpApi objects from an AppInfo provider and an AuthRepository provider through
 * Dagger's Factory interface. create builds the factory. get routes through provideInstance, which
 * resolves both providers and passes the app information first and the auth repository second.
 * newStoreHttpApi constructs the API from instances the caller already has.
 */
package com.aa.data2.store;

import com.aa.network2.AppInfo;
import com.aa.network2.repos.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StoreHttpApi_Factory implements Factory<StoreHttpApi> {
  private final Provider<AppInfo> appInfoProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  public StoreHttpApi_Factory(Provider<AppInfo> appInfoProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    this.appInfoProvider = appInfoProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public StoreHttpApi get() {
    // Each get call resolves both providers again and yields a new StoreHttpApi, so no instance is
    // shared across calls here.
    return provideInstance(appInfoProvider, authRepositoryProvider);
  }

  public static StoreHttpApi_Factory create(Provider<AppInfo> appInfoProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    return new StoreHttpApi_Factory(appInfoProvider, authRepositoryProvider);
  }

  public static StoreHttpApi provideInstance(Provider<AppInfo> appInfoProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    return new StoreHttpApi(appInfoProvider.get(), authRepositoryProvider.get());
  }

  // Lets a caller supply resolved dependencies directly, without providers.
  public static StoreHttpApi newStoreHttpApi(AppInfo appInfo, AuthRepository authRepository) {
    return new StoreHttpApi(appInfo, authRepository);
  }
}

/*
 * Provides a ManageTripApi by calling DataModule.provideManageTripApi with a NetworkClientManager
 * taken from its provider. get() forwards to provideInstance, which resolves the manager and calls
 * proxyProvideManageTripApi.
 */
package com.aa.android.di.foundation;

import com.aa.data2.manage.ManageTripApi;
import com.aa.network2.NetworkClientManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideManageTripApiFactory implements Factory<ManageTripApi> {
  private final DataModule module;

  /**
   * Only consulted inside provideInstance, once per factory get().
   */
  private final Provider<NetworkClientManager> networkClientManagerProvider;

  public DataModule_ProvideManageTripApiFactory(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    this.module = module;
    this.networkClientManagerProvider = networkClientManagerProvider;
  }

  @Override
  public ManageTripApi get() {
    return provideInstance(module, networkClientManagerProvider);
  }

  /**
   * Gives the same result as the constructor, taking the module and provider without checks.
   */
  public static DataModule_ProvideManageTripApiFactory create(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    return new DataModule_ProvideManageTripApiFactory(module, networkClientManagerProvider);
  }

  public static ManageTripApi provideInstance(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    // Each call repeats the lookup and the module call, and no result is kept.
    return proxyProvideManageTripApi(module, networkClientManagerProvider.get());
  }

  public static ManageTripApi proxyProvideManageTripApi(DataModule instance,
      NetworkClientManager networkClientManager) {
    // A null from provideManageTripApi raises a NullPointerException with this message rather than
    // being returned.
    return Preconditions.checkNotNull(instance.provideManageTripApi(networkClientManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}

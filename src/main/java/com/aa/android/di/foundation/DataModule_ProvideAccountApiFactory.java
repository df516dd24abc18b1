/*
 * Builds an AccountApi by passing a NetworkClientManager to DataModule.provideAccountApi. get goes
 * through provideInstance, which pulls the manager from its Provider only then, and through the
 * proxy method, which calls the module and refuses null. No result is kept, so whether repeated
 * calls share an object depends on the module.
 */
package com.aa.android.di.foundation;

import com.aa.data2.loyalty.AccountApi;
import com.aa.network2.NetworkClientManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideAccountApiFactory implements Factory<AccountApi> {
  private final DataModule module;

  /**
   * A Provider rather than an instance, so the manager is resolved on each get and not at
   * construction.
   */
  private final Provider<NetworkClientManager> networkClientManagerProvider;

  public DataModule_ProvideAccountApiFactory(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    this.module = module;
    this.networkClientManagerProvider = networkClientManagerProvider;
  }

  @Override
  public AccountApi get() {
    return provideInstance(module, networkClientManagerProvider);
  }

  public static AccountApi provideInstance(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    return proxyProvideAccountApi(module, networkClientManagerProvider.get());
  }

  public static DataModule_ProvideAccountApiFactory create(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    return new DataModule_ProvideAccountApiFactory(module, networkClientManagerProvider);
  }

  public static AccountApi proxyProvideAccountApi(DataModule instance,
      NetworkClientManager networkClientManager) {
    // A null from provideAccountApi becomes a NullPointerException here instead of reaching the
    // caller.
    return Preconditions.checkNotNull(instance.provideAccountApi(networkClientManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}

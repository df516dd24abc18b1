/*
 * Supplies an AccountApi2 by resolving a NetworkClientManager and passing it to
 * DataModule.provideAccountApi2. get calls provideInstance, which resolves the provider, and
 * proxyProvideAccountApi2 then calls the module and rejects null; AccountRepository's factory here
 * takes an AccountApi2 provider as input.
 */
package com.aa.android.di.foundation;

import com.aa.data2.loyalty.AccountApi2;
import com.aa.network2.NetworkClientManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideAccountApi2Factory implements Factory<AccountApi2> {
  private final DataModule module;
  private final Provider<NetworkClientManager> networkClientManagerProvider;
  public DataModule_ProvideAccountApi2Factory(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    this.module = module;
    this.networkClientManagerProvider = networkClientManagerProvider;
  }
  public static AccountApi2 provideInstance(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    // The network client manager is looked up on every call, not when the factory is made.
    return proxyProvideAccountApi2(module, networkClientManagerProvider.get());
  }
  public static AccountApi2 proxyProvideAccountApi2(DataModule instance,
      NetworkClientManager networkClientManager) {
    // A null AccountApi2 from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideAccountApi2(networkClientManager), "Cannot return null from a non-@Nullable @Provides method");
  }
  @Override
  public AccountApi2 get() {
    // Builds through the module on each call; results are not kept.
    return provideInstance(module, networkClientManagerProvider);
  }
  public static DataModule_ProvideAccountApi2Factory create(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    return new DataModule_ProvideAccountApi2Factory(module, networkClientManagerProvider);
  }
}

/*
 * Supplies a DecommissionApi by asking DataModule to build one from a NetworkClientManager. get()
 * hands the stored module and provider to provideInstance, which resolves the NetworkClientManager
 * and passes it to proxyProvideDecommissionApi for the module call and a null check. No instance
 * is cached here, so every get() repeats the whole chain.
 */
package com.aa.android.di.foundation;

import com.aa.data2.decommission.DecommissionApi;
import com.aa.network2.NetworkClientManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideDecommissionApiFactory implements Factory<DecommissionApi> {
  private final DataModule module;

  /**
   * Kept as a Provider and resolved inside provideInstance, so creating this factory does not
   * itself request a NetworkClientManager.
   */
  private final Provider<NetworkClientManager> networkClientManagerProvider;

  public DataModule_ProvideDecommissionApiFactory(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    this.module = module;
    this.networkClientManagerProvider = networkClientManagerProvider;
  }

  @Override
  public DecommissionApi get() {
    return provideInstance(module, networkClientManagerProvider);
  }

  public static DataModule_ProvideDecommissionApiFactory create(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    return new DataModule_ProvideDecommissionApiFactory(module, networkClientManagerProvider);
  }

  public static DecommissionApi provideInstance(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    return proxyProvideDecommissionApi(module, networkClientManagerProvider.get());
  }

  public static DecommissionApi proxyProvideDecommissionApi(DataModule instance,
      NetworkClientManager networkClientManager) {
    // If provideDecommissionApi returns null, checkNotNull throws a NullPointerException with this
    // message instead of passing null on to whatever depends on the API.
    return Preconditions.checkNotNull(instance.provideDecommissionApi(networkClientManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}

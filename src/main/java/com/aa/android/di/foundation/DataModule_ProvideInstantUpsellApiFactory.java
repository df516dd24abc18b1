/*
 * Creates an InstantUpsellFulfillmentApi by passing the NetworkClientManager from its provider to
 * DataModule.provideInstantUpsellApi. get() forwards to provideInstance, which resolves the
 * manager and hands it to proxyProvideInstantUpsellApi for the module call and the null check.
 */
package com.aa.android.di.foundation;

import com.aa.data2.instantupsell.InstantUpsellFulfillmentApi;
import com.aa.network2.NetworkClientManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideInstantUpsellApiFactory implements Factory<InstantUpsellFulfillmentApi> {
  private final DataModule module;

  /**
   * Read only inside provideInstance, once per factory get(), and never at construction.
   */
  private final Provider<NetworkClientManager> networkClientManagerProvider;

  public DataModule_ProvideInstantUpsellApiFactory(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    this.module = module;
    this.networkClientManagerProvider = networkClientManagerProvider;
  }

  @Override
  public InstantUpsellFulfillmentApi get() {
    return provideInstance(module, networkClientManagerProvider);
  }

  public static DataModule_ProvideInstantUpsellApiFactory create(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    return new DataModule_ProvideInstantUpsellApiFactory(module, networkClientManagerProvider);
  }

  public static InstantUpsellFulfillmentApi provideInstance(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    // Nothing is remembered between calls, so two get() calls run the module method twice.
    return proxyProvideInstantUpsellApi(module, networkClientManagerProvider.get());
  }

  public static InstantUpsellFulfillmentApi proxyProvideInstantUpsellApi(DataModule instance,
      NetworkClientManager networkClientManager) {
    // Throws a NullPointerException with this message if provideInstantUpsellApi returns null.
    return Preconditions.checkNotNull(instance.provideInstantUpsellApi(networkClientManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}

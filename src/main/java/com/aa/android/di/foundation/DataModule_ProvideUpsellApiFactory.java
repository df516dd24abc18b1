/*
 * Builds an InstantUpsellApi for Dagger. get() hands the stored DataModule and
 * NetworkClientManager provider to provideInstance, which resolves the provider and calls
 * proxyProvideUpsellApi to invoke provideUpsellApi. Nothing is cached here, so every get() repeats
 * both steps.
 */
package com.aa.android.di.foundation;

import com.aa.android.instantupsell.data.InstantUpsellApi;
import com.aa.network2.NetworkClientManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideUpsellApiFactory implements Factory<InstantUpsellApi> {
  private final DataModule module;

  private final Provider<NetworkClientManager> networkClientManagerProvider;

  public DataModule_ProvideUpsellApiFactory(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    this.module = module;
    this.networkClientManagerProvider = networkClientManagerProvider;
  }

  @Override
  public InstantUpsellApi get() {
    return provideInstance(module, networkClientManagerProvider);
  }

  public static DataModule_ProvideUpsellApiFactory create(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    return new DataModule_ProvideUpsellApiFactory(module, networkClientManagerProvider);
  }

  public static InstantUpsellApi provideInstance(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    // The manager is fetched again on each call, so any reuse of one instance comes from that
    // provider and not from this class.
    return proxyProvideUpsellApi(module, networkClientManagerProvider.get());
  }

  public static InstantUpsellApi proxyProvideUpsellApi(DataModule instance,
      NetworkClientManager networkClientManager) {
    // checkNotNull throws a NullPointerException with this message if provideUpsellApi returns
    // null, so get() never hands out null.
    return Preconditions.checkNotNull(instance.provideUpsellApi(networkClientManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}

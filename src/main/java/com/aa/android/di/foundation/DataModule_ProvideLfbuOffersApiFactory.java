/*
 * Produces an LfbuOffersApi from a NetworkClientManager through DataModule.provideLfbuOffersApi.
 * It reuses the stored module on each get() and keeps no result between calls.
 */
package com.aa.android.di.foundation;

import com.aa.android.data.lfbu.LfbuOffersApi;
import com.aa.network2.NetworkClientManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideLfbuOffersApiFactory implements Factory<LfbuOffersApi> {
  private final DataModule module;

  /**
   * Called once per get() inside provideInstance, and never during construction.
   */
  private final Provider<NetworkClientManager> networkClientManagerProvider;

  public DataModule_ProvideLfbuOffersApiFactory(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    this.module = module;
    this.networkClientManagerProvider = networkClientManagerProvider;
  }

  @Override
  public LfbuOffersApi get() {
    return provideInstance(module, networkClientManagerProvider);
  }

  /**
   * Static route to the same factory the constructor would build, taking the module and manager
   * provider unchanged.
   */
  public static DataModule_ProvideLfbuOffersApiFactory create(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    return new DataModule_ProvideLfbuOffersApiFactory(module, networkClientManagerProvider);
  }

  public static LfbuOffersApi provideInstance(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    // If the provider throws, the module method is never reached.
    return proxyProvideLfbuOffersApi(module, networkClientManagerProvider.get());
  }

  public static LfbuOffersApi proxyProvideLfbuOffersApi(DataModule instance,
      NetworkClientManager networkClientManager) {
    // A null result from provideLfbuOffersApi becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideLfbuOffersApi(networkClientManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}

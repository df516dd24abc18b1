/*
 * Returns an OffersServiceApi made by DataModule.provideOfferServiceAPI from a
 * NetworkClientManager. get calls provideInstance, which resolves the manager from its Provider,
 * then the proxy method, which calls the module and throws if it returns null. No value is cached,
 * so each get reaches the module again.
 */
package com.aa.android.di.foundation;

import com.aa.data2.manage.OffersServiceApi;
import com.aa.network2.NetworkClientManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideOfferServiceAPIFactory implements Factory<OffersServiceApi> {
  private final DataModule module;

  /**
   * The manager is not read at construction; only provideInstance calls get on this provider.
   */
  private final Provider<NetworkClientManager> networkClientManagerProvider;

  public DataModule_ProvideOfferServiceAPIFactory(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    this.module = module;
    this.networkClientManagerProvider = networkClientManagerProvider;
  }

  @Override
  public OffersServiceApi get() {
    return provideInstance(module, networkClientManagerProvider);
  }

  public static OffersServiceApi provideInstance(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    return proxyProvideOfferServiceAPI(module, networkClientManagerProvider.get());
  }

  /**
   * Static creation point that only captures the module and provider.
   */
  public static DataModule_ProvideOfferServiceAPIFactory create(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    return new DataModule_ProvideOfferServiceAPIFactory(module, networkClientManagerProvider);
  }

  public static OffersServiceApi proxyProvideOfferServiceAPI(DataModule instance,
      NetworkClientManager networkClientManager) {
    // checkNotNull stops a null OffersServiceApi with a NullPointerException and this message.
    return Preconditions.checkNotNull(instance.provideOfferServiceAPI(networkClientManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}

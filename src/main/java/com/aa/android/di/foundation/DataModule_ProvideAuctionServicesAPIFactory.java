/*
 * Supplies an AuctionServicesAPI to Dagger from a NetworkClientManager through
 * DataModule.provideAuctionServicesAPI. The provider is held unread until get, and each get call
 * resolves a manager and calls the module method once more, caching neither.
 */
package com.aa.android.di.foundation;

import com.aa.android.auction.api.AuctionServicesAPI;
import com.aa.network2.NetworkClientManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideAuctionServicesAPIFactory implements Factory<AuctionServicesAPI> {
  private final DataModule module;

  private final Provider<NetworkClientManager> networkClientManagerProvider;

  public DataModule_ProvideAuctionServicesAPIFactory(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    this.module = module;
    this.networkClientManagerProvider = networkClientManagerProvider;
  }

  @Override
  public AuctionServicesAPI get() {
    return provideInstance(module, networkClientManagerProvider);
  }

  /**
   * Stores the same two values the constructor does; nothing is resolved at creation time.
   */
  public static DataModule_ProvideAuctionServicesAPIFactory create(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    return new DataModule_ProvideAuctionServicesAPIFactory(module, networkClientManagerProvider);
  }

  public static AuctionServicesAPI provideInstance(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    return proxyProvideAuctionServicesAPI(module, networkClientManagerProvider.get());
  }

  public static AuctionServicesAPI proxyProvideAuctionServicesAPI(DataModule instance,
      NetworkClientManager networkClientManager) {
    // A null from provideAuctionServicesAPI becomes a NullPointerException with this message
    // through checkNotNull.
    return Preconditions.checkNotNull(instance.provideAuctionServicesAPI(networkClientManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}

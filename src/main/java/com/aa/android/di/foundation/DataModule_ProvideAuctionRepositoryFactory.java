/*
 * Builds an AuctionRepository for Dagger by handing a DataRequestManager and an AuctionServicesAPI
 * to DataModule.provideAuctionRepository. get passes the stored module and providers to
 * provideInstance, which resolves both dependencies, and the proxy method calls the module and
 * checks the result for null. No instance is held between calls, so sharing one repository is up
 * to the module or the supplied providers.
 */
package com.aa.android.di.foundation;

import com.aa.android.auction.api.AuctionRepository;
import com.aa.android.auction.api.AuctionServicesAPI;
import com.aa.dataretrieval2.DataRequestManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideAuctionRepositoryFactory implements Factory<AuctionRepository> {
  private final DataModule module;

  private final Provider<DataRequestManager> dataRequestManagerProvider;

  private final Provider<AuctionServicesAPI> auctionServicesAPIProvider;

  public DataModule_ProvideAuctionRepositoryFactory(DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<AuctionServicesAPI> auctionServicesAPIProvider) {
    this.module = module;
    this.dataRequestManagerProvider = dataRequestManagerProvider;
    this.auctionServicesAPIProvider = auctionServicesAPIProvider;
  }

  @Override
  public AuctionRepository get() {
    return provideInstance(module, dataRequestManagerProvider, auctionServicesAPIProvider);
  }

  /**
   * Behaves like the constructor and calls neither provider.
   */
  public static DataModule_ProvideAuctionRepositoryFactory create(DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<AuctionServicesAPI> auctionServicesAPIProvider) {
    return new DataModule_ProvideAuctionRepositoryFactory(module, dataRequestManagerProvider, auctionServicesAPIProvider);
  }

  public static AuctionRepository provideInstance(DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<AuctionServicesAPI> auctionServicesAPIProvider) {
    // Resolved in argument order: DataRequestManager first, then AuctionServicesAPI.
    return proxyProvideAuctionRepository(module, dataRequestManagerProvider.get(), auctionServicesAPIProvider.get());
  }

  public static AuctionRepository proxyProvideAuctionRepository(DataModule instance,
      DataRequestManager dataRequestManager, AuctionServicesAPI auctionServicesAPI) {
    // checkNotNull throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideAuctionRepository(dataRequestManager, auctionServicesAPI), "Cannot return null from a non-@Nullable @Provides method");
  }
}

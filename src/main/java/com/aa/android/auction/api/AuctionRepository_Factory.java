/*
 * Builds AuctionRepository instances from two providers. get() reads a DataRequestManager and an
 * AuctionServicesAPI from the providers on every call and passes them to the repository
 * constructor. The result is a new repository per call, with dependencies only as shared as the
 * providers make them. create wraps the providers in a factory, and newAuctionRepository builds a
 * repository directly when both dependencies are already at hand.
 */
package com.aa.android.auction.api;

import com.aa.dataretrieval2.DataRequestManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuctionRepository_Factory implements Factory<AuctionRepository> {
  private final Provider<DataRequestManager> dataRequestManagerProvider;

  private final Provider<AuctionServicesAPI> auctionServicesAPIProvider;

  public AuctionRepository_Factory(Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<AuctionServicesAPI> auctionServicesAPIProvider) {
    this.dataRequestManagerProvider = dataRequestManagerProvider;
    this.auctionServicesAPIProvider = auctionServicesAPIProvider;
  }

  @Override
  public AuctionRepository get() {
    return provideInstance(dataRequestManagerProvider, auctionServicesAPIProvider);
  }

  public static AuctionRepository provideInstance(
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<AuctionServicesAPI> auctionServicesAPIProvider) {
    // The providers are read in argument order: the data request manager first, then the services
    // API.
    return new AuctionRepository(dataRequestManagerProvider.get(), auctionServicesAPIProvider.get());
  }

  public static AuctionRepository_Factory create(
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<AuctionServicesAPI> auctionServicesAPIProvider) {
    return new AuctionRepository_Factory(dataRequestManagerProvider, auctionServicesAPIProvider);
  }

  public static AuctionRepository newAuctionRepository(DataRequestManager dataRequestManager,
      AuctionServicesAPI auctionServicesAPI) {
    return new AuctionRepository(dataRequestManager, auctionServicesAPI);
  }
}

/*
 * Supplies OffersRepository to Dagger from three providers: the data request manager,
 * OffersServiceApi and SameDayFlightChangeApi. The repository receives both offer APIs, and each
 * get() constructs a new instance from freshly resolved providers.
 */
package com.aa.data2.manage;

import com.aa.dataretrieval2.DataRequestManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OffersRepository_Factory implements Factory<OffersRepository> {
  private final Provider<DataRequestManager> dataRequestManagerProvider;

  private final Provider<OffersServiceApi> apiProvider;

  /**
   * Provider for the same-day flight change API, the repository's third constructor argument.
   */
  private final Provider<SameDayFlightChangeApi> sdfcApiProvider;

  public OffersRepository_Factory(Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<OffersServiceApi> apiProvider, Provider<SameDayFlightChangeApi> sdfcApiProvider) {
    this.dataRequestManagerProvider = dataRequestManagerProvider;
    this.apiProvider = apiProvider;
    this.sdfcApiProvider = sdfcApiProvider;
  }

  @Override
  public OffersRepository get() {
    // Shares the construction path with the static provideInstance method.
    return provideInstance(dataRequestManagerProvider, apiProvider, sdfcApiProvider);
  }

  public static OffersRepository_Factory create(
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<OffersServiceApi> apiProvider, Provider<SameDayFlightChangeApi> sdfcApiProvider) {
    return new OffersRepository_Factory(dataRequestManagerProvider, apiProvider, sdfcApiProvider);
  }

  public static OffersRepository provideInstance(
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<OffersServiceApi> apiProvider, Provider<SameDayFlightChangeApi> sdfcApiProvider) {
    // Resolution order follows the constructor: request manager, offers service API, then same-day
    // flight change API.
    return new OffersRepository(dataRequestManagerProvider.get(), apiProvider.get(), sdfcApiProvider.get());
  }

  /**
   * The offers service API comes before the same-day change API, so swapping the two arguments
   * would not compile.
   */
  public static OffersRepository newOffersRepository(DataRequestManager dataRequestManager,
      OffersServiceApi offersServiceApi, SameDayFlightChangeApi sdfcApi) {
    return new OffersRepository(dataRequestManager, offersServiceApi, sdfcApi);
  }
}

/*
 * Supplies OffersRepository instances to the dependency graph from a DataRequestManager provider
 * and an OffersServiceApi provider. get delegates to provideInstance, which pulls one value from
 * each provider and builds a new repository per call. create wraps the two providers in a factory,
 * while newOffersRepository builds a repository from values already resolved.
 */
package com.aa.android.sdfc;

import com.aa.dataretrieval2.DataRequestManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OffersRepository_Factory implements Factory<OffersRepository> {
  private final Provider<DataRequestManager> dataRequestManagerProvider;

  private final Provider<OffersServiceApi> offersServiceApiProvider;

  public OffersRepository_Factory(Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<OffersServiceApi> offersServiceApiProvider) {
    this.dataRequestManagerProvider = dataRequestManagerProvider;
    this.offersServiceApiProvider = offersServiceApiProvider;
  }

  @Override
  public OffersRepository get() {
    return provideInstance(dataRequestManagerProvider, offersServiceApiProvider);
  }

  public static OffersRepository_Factory create(
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<OffersServiceApi> offersServiceApiProvider) {
    return new OffersRepository_Factory(dataRequestManagerProvider, offersServiceApiProvider);
  }

  public static OffersRepository newOffersRepository(DataRequestManager dataRequestManager,
      OffersServiceApi offersServiceApi) {
    return new OffersRepository(dataRequestManager, offersServiceApi);
  }

  public static OffersRepository provideInstance(
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<OffersServiceApi> offersServiceApiProvider) {
    // Queries the data request manager provider first, then the service API provider, on every
    // call.
    return new OffersRepository(dataRequestManagerProvider.get(), offersServiceApiProvider.get());
  }
}

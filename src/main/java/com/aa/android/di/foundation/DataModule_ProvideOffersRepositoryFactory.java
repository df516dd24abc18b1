/*
 * Builds an OffersRepository for Dagger from a DataRequestManager, an OffersServiceApi and a
 * SameDayFlightChangeApi. get() passes the module and the three stored providers to
 * provideInstance. provideInstance resolves them and calls DataModule.provideOffersRepository
 * through proxyProvideOffersRepository. No result is cached, so each get() rebuilds through the
 * module.
 */
package com.aa.android.di.foundation;

import com.aa.data2.manage.OffersRepository;
import com.aa.data2.manage.OffersServiceApi;
import com.aa.data2.manage.SameDayFlightChangeApi;
import com.aa.dataretrieval2.DataRequestManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideOffersRepositoryFactory implements Factory<OffersRepository> {
  private final DataModule module;

  private final Provider<DataRequestManager> dataRequestManagerProvider;

  private final Provider<OffersServiceApi> offersServiceApiProvider;

  private final Provider<SameDayFlightChangeApi> sameDayFlightChangeApiProvider;

  public DataModule_ProvideOffersRepositoryFactory(DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<OffersServiceApi> offersServiceApiProvider,
      Provider<SameDayFlightChangeApi> sameDayFlightChangeApiProvider) {
    this.module = module;
    this.dataRequestManagerProvider = dataRequestManagerProvider;
    this.offersServiceApiProvider = offersServiceApiProvider;
    this.sameDayFlightChangeApiProvider = sameDayFlightChangeApiProvider;
  }

  @Override
  public OffersRepository get() {
    // Shares the static construction path with callers that hold providers but no factory
    // instance.
    return provideInstance(module, dataRequestManagerProvider, offersServiceApiProvider, sameDayFlightChangeApiProvider);
  }

  public static OffersRepository provideInstance(DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<OffersServiceApi> offersServiceApiProvider,
      Provider<SameDayFlightChangeApi> sameDayFlightChangeApiProvider) {
    // The providers are asked in argument order: request manager, OffersServiceApi,
    // SameDayFlightChangeApi. A throw from one skips the rest and the module call.
    return proxyProvideOffersRepository(module, dataRequestManagerProvider.get(), offersServiceApiProvider.get(), sameDayFlightChangeApiProvider.get());
  }

  public static OffersRepository proxyProvideOffersRepository(DataModule instance,
      DataRequestManager dataRequestManager, OffersServiceApi offersServiceApi,
      SameDayFlightChangeApi sameDayFlightChangeApi) {
    // checkNotNull throws a NullPointerException with this message if provideOffersRepository
    // returns null.
    return Preconditions.checkNotNull(instance.provideOffersRepository(dataRequestManager, offersServiceApi, sameDayFlightChangeApi), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DataModule_ProvideOffersRepositoryFactory create(DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<OffersServiceApi> offersServiceApiProvider,
      Provider<SameDayFlightChangeApi> sameDayFlightChangeApiProvider) {
    // Stores references only; no provider is asked for a value here.
    return new DataModule_ProvideOffersRepositoryFactory(module, dataRequestManagerProvider, offersServiceApiProvider, sameDayFlightChangeApiProvider);
  }
}

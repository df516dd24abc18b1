/*
 * Supplies an AirshipMSRepository to Dagger by combining a DataRequestManager and an AirshipMSApi
 * in DataModule.provideAirshipMSRepository. get defers to provideInstance, which pulls both
 * dependencies from their providers, and that in turn defers to the proxy method, which calls the
 * module and rejects null. Since the providers are read on each call and nothing is stored,
 * repeated get calls may yield distinct repositories unless the module or providers reuse one.
 */
package com.aa.android.di.foundation;

import com.aa.data2.airship.AirshipMSApi;
import com.aa.data2.airship.AirshipMSRepository;
import com.aa.dataretrieval2.DataRequestManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideAirshipMSRepositoryFactory implements Factory<AirshipMSRepository> {
  private final DataModule module;

  private final Provider<DataRequestManager> dataRequestManagerProvider;

  private final Provider<AirshipMSApi> airshipMSApiProvider;

  public DataModule_ProvideAirshipMSRepositoryFactory(DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<AirshipMSApi> airshipMSApiProvider) {
    this.module = module;
    this.dataRequestManagerProvider = dataRequestManagerProvider;
    this.airshipMSApiProvider = airshipMSApiProvider;
  }

  @Override
  public AirshipMSRepository get() {
    return provideInstance(module, dataRequestManagerProvider, airshipMSApiProvider);
  }

  public static DataModule_ProvideAirshipMSRepositoryFactory create(DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<AirshipMSApi> airshipMSApiProvider) {
    return new DataModule_ProvideAirshipMSRepositoryFactory(module, dataRequestManagerProvider, airshipMSApiProvider);
  }

  public static AirshipMSRepository provideInstance(DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<AirshipMSApi> airshipMSApiProvider) {
    // Left-to-right evaluation fetches the manager first, then the Airship API; if either provider
    // throws, the module method is never reached.
    return proxyProvideAirshipMSRepository(module, dataRequestManagerProvider.get(), airshipMSApiProvider.get());
  }

  public static AirshipMSRepository proxyProvideAirshipMSRepository(DataModule instance,
      DataRequestManager dataRequestManager, AirshipMSApi airshipMSApi) {
    return Preconditions.checkNotNull(instance.provideAirshipMSRepository(dataRequestManager, airshipMSApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}

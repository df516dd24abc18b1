/*
 * Produces an AircraftRepository for Dagger from two dependencies, a DataRequestManager and an
 * AircraftApi, through DataModule.provideAircraftRepository. Both come from providers that are
 * read only when get is called, and each call repeats the whole chain of get, provideInstance and
 * the proxy method. Nothing is cached here, so the lifetime of the repository is decided by the
 * module and the providers.
 */
package com.aa.android.di.foundation;

import com.aa.data2.aircraft.AircraftApi;
import com.aa.data2.aircraft.AircraftRepository;
import com.aa.dataretrieval2.DataRequestManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideAircraftRepositoryFactory implements Factory<AircraftRepository> {
  private final DataModule module;

  private final Provider<DataRequestManager> dataRequestManagerProvider;

  private final Provider<AircraftApi> aircraftApiProvider;

  public DataModule_ProvideAircraftRepositoryFactory(DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<AircraftApi> aircraftApiProvider) {
    this.module = module;
    this.dataRequestManagerProvider = dataRequestManagerProvider;
    this.aircraftApiProvider = aircraftApiProvider;
  }

  @Override
  public AircraftRepository get() {
    return provideInstance(module, dataRequestManagerProvider, aircraftApiProvider);
  }

  /**
   * Same as calling the constructor; no provider is touched, so a provider that fails throws only
   * at the first get.
   */
  public static DataModule_ProvideAircraftRepositoryFactory create(DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<AircraftApi> aircraftApiProvider) {
    return new DataModule_ProvideAircraftRepositoryFactory(module, dataRequestManagerProvider, aircraftApiProvider);
  }

  public static AircraftRepository provideInstance(DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<AircraftApi> aircraftApiProvider) {
    // The data request manager is resolved before the aircraft API, following Java's left-to-right
    // argument order.
    return proxyProvideAircraftRepository(module, dataRequestManagerProvider.get(), aircraftApiProvider.get());
  }

  public static AircraftRepository proxyProvideAircraftRepository(DataModule instance,
      DataRequestManager dataRequestManager, AircraftApi aircraftApi) {
    return Preconditions.checkNotNull(instance.provideAircraftRepository(dataRequestManager, aircraftApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies a FlightStatusRepository that DataModule assembles from a DataRequestManager, a
 * FlightStatusAPI and a FlightSchedulesApi. Calls go from get() to provideInstance to
 * proxyProvideFlightStatusRepository, and each step only forwards. No result is cached, so each
 * get() asks all three providers and the module again.
 */
package com.aa.android.di.foundation;

import com.aa.data2.flightstatus.FlightSchedulesApi;
import com.aa.data2.flightstatus.FlightStatusAPI;
import com.aa.data2.flightstatus.FlightStatusRepository;
import com.aa.dataretrieval2.DataRequestManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideFlightStatusRepositoryFactory implements Factory<FlightStatusRepository> {
  /**
   * Shared by every get(), and never replaced after construction.
   */
  private final DataModule module;

  private final Provider<DataRequestManager> dataRequestManagerProvider;

  private final Provider<FlightStatusAPI> flightStatusApiProvider;

  private final Provider<FlightSchedulesApi> flightSchedulesApiProvider;

  /**
   * Stores the three providers as given and does not call any of them until get().
   */
  public DataModule_ProvideFlightStatusRepositoryFactory(DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<FlightStatusAPI> flightStatusApiProvider,
      Provider<FlightSchedulesApi> flightSchedulesApiProvider) {
    this.module = module;
    this.dataRequestManagerProvider = dataRequestManagerProvider;
    this.flightStatusApiProvider = flightStatusApiProvider;
    this.flightSchedulesApiProvider = flightSchedulesApiProvider;
  }

  @Override
  public FlightStatusRepository get() {
    return provideInstance(module, dataRequestManagerProvider, flightStatusApiProvider, flightSchedulesApiProvider);
  }

  public static FlightStatusRepository provideInstance(DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<FlightStatusAPI> flightStatusApiProvider,
      Provider<FlightSchedulesApi> flightSchedulesApiProvider) {
    // Providers are asked in the order DataRequestManager, FlightStatusAPI, then
    // FlightSchedulesApi. An exception from one skips the later providers and the module method.
    return proxyProvideFlightStatusRepository(module, dataRequestManagerProvider.get(), flightStatusApiProvider.get(), flightSchedulesApiProvider.get());
  }

  /**
   * Static alternative to the constructor, taking the same arguments and adding no checks.
   */
  public static DataModule_ProvideFlightStatusRepositoryFactory create(DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<FlightStatusAPI> flightStatusApiProvider,
      Provider<FlightSchedulesApi> flightSchedulesApiProvider) {
    return new DataModule_ProvideFlightStatusRepositoryFactory(module, dataRequestManagerProvider, flightStatusApiProvider, flightSchedulesApiProvider);
  }

  public static FlightStatusRepository proxyProvideFlightStatusRepository(DataModule instance,
      DataRequestManager dataRequestManager, FlightStatusAPI flightStatusApi,
      FlightSchedulesApi flightSchedulesApi) {
    // checkNotNull turns a null from provideFlightStatusRepository into a NullPointerException
    // with this message, so callers never receive null.
    return Preconditions.checkNotNull(instance.provideFlightStatusRepository(dataRequestManager, flightStatusApi, flightSchedulesApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}

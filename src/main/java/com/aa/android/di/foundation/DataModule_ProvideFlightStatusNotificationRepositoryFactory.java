/*
 * Builds a FlightStatusNotificationRepository on demand. get() hands the stored module and both
 * providers to provideInstance. provideInstance pulls one DataRequestManager and one
 * FlightStatusNotificationApi and passes them to proxyProvideFlightStatusNotificationRepository,
 * which makes the module call. The static methods let callers skip the instance and pass either
 * providers or ready values.
 */
package com.aa.android.di.foundation;

import com.aa.android.flight.api.FlightStatusNotificationApi;
import com.aa.android.flight.api.FlightStatusNotificationRepository;
import com.aa.dataretrieval2.DataRequestManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the FlightStatusNotificationRepository that DataModule builds from a DataRequestManager
 * and a FlightStatusNotificationApi. No instance is kept here, so every get() calls the
 * module method again.
 */
public final class DataModule_ProvideFlightStatusNotificationRepositoryFactory implements Factory<FlightStatusNotificationRepository> {
  /**
   * The same module is reused for every get(), and its provideFlightStatusNotificationRepository
   * method does the actual construction.
   */
  private final DataModule module;

  private final Provider<DataRequestManager> dataRequestManagerProvider;

  /**
   * This provider supplies the API argument. It is only asked inside provideInstance, so nothing
   * is fetched when the factory is built.
   */
  private final Provider<FlightStatusNotificationApi> flightStatusNotificationFlyMinilithApiProvider;

  /**
   * Stores its arguments without null checks, so a null module or provider shows up only as a
   * NullPointerException on the first get().
   */
  public DataModule_ProvideFlightStatusNotificationRepositoryFactory(DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<FlightStatusNotificationApi> flightStatusNotificationFlyMinilithApiProvider) {
    this.module = module;
    this.dataRequestManagerProvider = dataRequestManagerProvider;
    this.flightStatusNotificationFlyMinilithApiProvider = flightStatusNotificationFlyMinilithApiProvider;
  }

  @Override
  public FlightStatusNotificationRepository get() {
    return provideInstance(module, dataRequestManagerProvider, flightStatusNotificationFlyMinilithApiProvider);
  }

  public static FlightStatusNotificationRepository provideInstance(DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<FlightStatusNotificationApi> flightStatusNotificationFlyMinilithApiProvider) {
    // Java evaluates arguments left to right, so the DataRequestManager provider is asked before
    // the API provider. If the first one throws, the second is never called.
    return proxyProvideFlightStatusNotificationRepository(module, dataRequestManagerProvider.get(), flightStatusNotificationFlyMinilithApiProvider.get());
  }

  public static DataModule_ProvideFlightStatusNotificationRepositoryFactory create(
      DataModule module, Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<FlightStatusNotificationApi> flightStatusNotificationFlyMinilithApiProvider) {
    return new DataModule_ProvideFlightStatusNotificationRepositoryFactory(module, dataRequestManagerProvider, flightStatusNotificationFlyMinilithApiProvider);
  }

  public static FlightStatusNotificationRepository proxyProvideFlightStatusNotificationRepository(
      DataModule instance, DataRequestManager dataRequestManager,
      FlightStatusNotificationApi flightStatusNotificationFlyMinilithApi) {
    // If the module method returns null, checkNotNull throws a NullPointerException carrying this
    // message instead of handing null on.
    return Preconditions.checkNotNull(instance.provideFlightStatusNotificationRepository(dataRequestManager, flightStatusNotificationFlyMinilithApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}

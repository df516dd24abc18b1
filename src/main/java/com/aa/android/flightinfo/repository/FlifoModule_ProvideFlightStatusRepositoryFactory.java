/*
 * Exposes FlifoModule.provideFlightStatusRepository as a Factory whose API argument comes from a
 * Provider that is asked again on each get, so every call can pair a new repository with a new
 * API. The static proxy instead takes an already built API, which is the path DaggerFlifoComponent
 * uses; both reject a null repository.
 */
package com.aa.android.flightinfo.repository;

import com.aa.android.flightinfo.network.api.FlightStatusApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FlifoModule_ProvideFlightStatusRepositoryFactory implements Factory<FlightStatusRepository> {
  private final FlifoModule module;

  private final Provider<FlightStatusApi> flightStatusApiProvider;

  public FlifoModule_ProvideFlightStatusRepositoryFactory(FlifoModule module,
      Provider<FlightStatusApi> flightStatusApiProvider) {
    this.module = module;
    this.flightStatusApiProvider = flightStatusApiProvider;
  }

  @Override
  public FlightStatusRepository get() {
    // The provider is consulted before the module method runs, so a failure there stops the
    // repository from being built.
    return Preconditions.checkNotNull(
        module.provideFlightStatusRepository(flightStatusApiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FlifoModule_ProvideFlightStatusRepositoryFactory create(FlifoModule module,
      Provider<FlightStatusApi> flightStatusApiProvider) {
    return new FlifoModule_ProvideFlightStatusRepositoryFactory(module, flightStatusApiProvider);
  }

  public static FlightStatusRepository proxyProvideFlightStatusRepository(FlifoModule instance,
      FlightStatusApi flightStatusApi) {
    return Preconditions.checkNotNull(instance.provideFlightStatusRepository(flightStatusApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}

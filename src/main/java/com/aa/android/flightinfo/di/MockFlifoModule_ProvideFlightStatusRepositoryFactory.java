/*
 * Dagger factory that builds a FlightStatusRepository through MockFlifoModule from a
 * FlightStatusApi. get pulls an API from the injected provider on each call and passes it to the
 * module. With MockFlifoModule_ProvideFlightStatusApiFactory as the provider, every repository
 * gets its own new API. The static proxy skips providers and takes the API directly, which is the
 * route DaggerTestFlifoComponent uses.
 */
package com.aa.android.flightinfo.di;

import com.aa.android.flightinfo.network.api.FlightStatusApi;
import com.aa.android.flightinfo.repository.FlightStatusRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MockFlifoModule_ProvideFlightStatusRepositoryFactory
    implements Factory<FlightStatusRepository> {
  private final MockFlifoModule module;

  private final Provider<FlightStatusApi> apiProvider;

  public MockFlifoModule_ProvideFlightStatusRepositoryFactory(
      MockFlifoModule module, Provider<FlightStatusApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public FlightStatusRepository get() {
    // A null repository from the module throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideFlightStatusRepository(apiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MockFlifoModule_ProvideFlightStatusRepositoryFactory create(
      MockFlifoModule module, Provider<FlightStatusApi> apiProvider) {
    return new MockFlifoModule_ProvideFlightStatusRepositoryFactory(module, apiProvider);
  }

  public static FlightStatusRepository proxyProvideFlightStatusRepository(
      MockFlifoModule instance, FlightStatusApi api) {
    return Preconditions.checkNotNull(
        instance.provideFlightStatusRepository(api),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Builds AirportSearchViewModel instances for Dagger from a provider of the flight-status
 * repository. get goes through provideInstance, which asks the provider for a repository on every
 * call and wraps it in a new view model, so no instance is cached here. create only stores a
 * provider, and newAirportSearchViewModel builds from a repository already in hand.
 */
package com.aa.android.flightinfo.search.viewmodel;

import com.aa.data2.flightstatus.FlightStatusRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AirportSearchViewModel_Factory implements Factory<AirportSearchViewModel> {
  private final Provider<FlightStatusRepository> repositoryProvider;

  public AirportSearchViewModel_Factory(Provider<FlightStatusRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AirportSearchViewModel get() {
    return provideInstance(repositoryProvider);
  }

  public static AirportSearchViewModel_Factory create(
      Provider<FlightStatusRepository> repositoryProvider) {
    return new AirportSearchViewModel_Factory(repositoryProvider);
  }

  public static AirportSearchViewModel newAirportSearchViewModel(
      FlightStatusRepository repository) {
    return new AirportSearchViewModel(repository);
  }

  public static AirportSearchViewModel provideInstance(
      Provider<FlightStatusRepository> repositoryProvider) {
    return new AirportSearchViewModel(repositoryProvider.get());
  }
}

/*
 * Builds FlightNumberSearchViewModel instances for Dagger from a provider of
 * FlightStatusRepository, here the type from the flightinfo repository package rather than the
 * same-named type the airport search factory uses. get goes through provideInstance, which
 * resolves the provider afresh on each call and constructs a new view model, so nothing is cached.
 * create only stores the provider, and newFlightNumberSearchViewModel takes a repository already
 * in hand.
 */
package com.aa.android.flightinfo.search.viewmodel;

import com.aa.android.flightinfo.repository.FlightStatusRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FlightNumberSearchViewModel_Factory implements Factory<FlightNumberSearchViewModel> {
  private final Provider<FlightStatusRepository> flightStatusRepositoryProvider;

  public FlightNumberSearchViewModel_Factory(
      Provider<FlightStatusRepository> flightStatusRepositoryProvider) {
    this.flightStatusRepositoryProvider = flightStatusRepositoryProvider;
  }

  @Override
  public FlightNumberSearchViewModel get() {
    return provideInstance(flightStatusRepositoryProvider);
  }

  public static FlightNumberSearchViewModel_Factory create(
      Provider<FlightStatusRepository> flightStatusRepositoryProvider) {
    return new FlightNumberSearchViewModel_Factory(flightStatusRepositoryProvider);
  }

  public static FlightNumberSearchViewModel newFlightNumberSearchViewModel(
      FlightStatusRepository flightStatusRepository) {
    return new FlightNumberSearchViewModel(flightStatusRepository);
  }

  public static FlightNumberSearchViewModel provideInstance(
      Provider<FlightStatusRepository> flightStatusRepositoryProvider) {
    return new FlightNumberSearchViewModel(flightStatusRepositoryProvider.get());
  }
}

/*
 * Writes a FlightStatusRepository into the flightStatusRepository field of an
 * AirportSearchViewModel. injectMembers pulls a new value from the Provider each time it runs,
 * while the static injectFlightStatusRepository assigns a value the caller already holds. The
 * plain field assignment relies on that field being accessible from this package.
 */
package com.aa.android.flightinfo.search.viewmodel;

import com.aa.android.flightinfo.repository.FlightStatusRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AirportSearchViewModel_MembersInjector implements MembersInjector<AirportSearchViewModel> {
  private final Provider<FlightStatusRepository> flightStatusRepositoryProvider;

  public AirportSearchViewModel_MembersInjector(
      Provider<FlightStatusRepository> flightStatusRepositoryProvider) {
    this.flightStatusRepositoryProvider = flightStatusRepositoryProvider;
  }

  public static MembersInjector<AirportSearchViewModel> create(
      Provider<FlightStatusRepository> flightStatusRepositoryProvider) {
    return new AirportSearchViewModel_MembersInjector(flightStatusRepositoryProvider);
  }

  @Override
  public void injectMembers(AirportSearchViewModel instance) {
    injectFlightStatusRepository(instance, flightStatusRepositoryProvider.get());
  }

  public static void injectFlightStatusRepository(AirportSearchViewModel instance,
      FlightStatusRepository flightStatusRepository) {
    // Overwrites any earlier value, and a null argument is stored as given.
    instance.flightStatusRepository = flightStatusRepository;
  }
}

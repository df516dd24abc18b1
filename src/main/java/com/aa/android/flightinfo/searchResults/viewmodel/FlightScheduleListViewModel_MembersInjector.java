/*
 * Writes a FlightStatusRepository into the flightStatusRepository field of a
 * FlightScheduleListViewModel. injectMembers pulls a new value from the Provider each time, while
 * DaggerFlifoComponent calls the static injectFlightStatusRepository with a repository it has just
 * built. The plain field assignment relies on that field being accessible from this package and
 * overwrites any earlier value.
 */
package com.aa.android.flightinfo.searchResults.viewmodel;

import com.aa.android.flightinfo.repository.FlightStatusRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FlightScheduleListViewModel_MembersInjector implements MembersInjector<FlightScheduleListViewModel> {
  private final Provider<FlightStatusRepository> flightStatusRepositoryProvider;

  public FlightScheduleListViewModel_MembersInjector(
      Provider<FlightStatusRepository> flightStatusRepositoryProvider) {
    this.flightStatusRepositoryProvider = flightStatusRepositoryProvider;
  }

  public static MembersInjector<FlightScheduleListViewModel> create(
      Provider<FlightStatusRepository> flightStatusRepositoryProvider) {
    return new FlightScheduleListViewModel_MembersInjector(flightStatusRepositoryProvider);
  }

  @Override
  public void injectMembers(FlightScheduleListViewModel instance) {
    injectFlightStatusRepository(instance, flightStatusRepositoryProvider.get());
  }

  public static void injectFlightStatusRepository(FlightScheduleListViewModel instance,
      FlightStatusRepository flightStatusRepository) {
    instance.flightStatusRepository = flightStatusRepository;
  }
}

/*
 * Builds FlightScheduleListViewModel for Dagger in two steps: the no-argument constructor runs
 * first, then the repository is set through the members injector. get() delegates to
 * provideInstance, which asks the provider for a repository on every call.
 */
package com.aa.android.flightinfo.searchResults.viewmodel;

import com.aa.android.flightinfo.repository.FlightStatusRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory of FlightScheduleListViewModel (written for part trip in the generated form): the
 * no-argument constructor, then the repository field through the members injector.
 */
public final class FlightScheduleListViewModel_Factory implements Factory<FlightScheduleListViewModel> {
  private final Provider<FlightStatusRepository> flightStatusRepositoryProvider;

  public FlightScheduleListViewModel_Factory(Provider<FlightStatusRepository> flightStatusRepositoryProvider) {
    this.flightStatusRepositoryProvider = flightStatusRepositoryProvider;
  }

  @Override
  public FlightScheduleListViewModel get() {
    return provideInstance(flightStatusRepositoryProvider);
  }

  public static FlightScheduleListViewModel provideInstance(Provider<FlightStatusRepository> flightStatusRepositoryProvider) {
    FlightScheduleListViewModel instance = new FlightScheduleListViewModel();
    // Injection happens after construction, so the constructor can't read the repository yet.
    FlightScheduleListViewModel_MembersInjector.injectFlightStatusRepository(instance, flightStatusRepositoryProvider.get());
    return instance;
  }

  /**
   * Keeps the provider unresolved; no repository is fetched until get() runs.
   */
  public static FlightScheduleListViewModel_Factory create(Provider<FlightStatusRepository> flightStatusRepositoryProvider) {
    return new FlightScheduleListViewModel_Factory(flightStatusRepositoryProvider);
  }

  /**
   * Skips the members injector, so the returned view model has no repository until a caller
   * injects one.
   */
  public static FlightScheduleListViewModel newFlightScheduleListViewModel() {
    return new FlightScheduleListViewModel();
  }
}

/*
 * Fills the two repository fields of a SeatMapFragment with values from the given providers, using
 * the injection helpers of AircraftViewFragment that this fragment extends.
 */
package com.aa.android.seats.ui;

import com.aa.android.seats.ui.fragment.AircraftViewFragment_MembersInjector;
import com.aa.data2.aircraft.AircraftRepository;
import com.aa.data2.configuration.appConfig.ResourceRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SeatMapFragment_MembersInjector implements MembersInjector<SeatMapFragment> {
  private final Provider<ResourceRepository> resourceRepositoryProvider;

  private final Provider<AircraftRepository> aircraftRepositoryProvider;

  public SeatMapFragment_MembersInjector(Provider<ResourceRepository> resourceRepositoryProvider,
      Provider<AircraftRepository> aircraftRepositoryProvider) {
    this.resourceRepositoryProvider = resourceRepositoryProvider;
    this.aircraftRepositoryProvider = aircraftRepositoryProvider;
  }

  public static MembersInjector<SeatMapFragment> create(
      Provider<ResourceRepository> resourceRepositoryProvider,
      Provider<AircraftRepository> aircraftRepositoryProvider) {
    return new SeatMapFragment_MembersInjector(resourceRepositoryProvider, aircraftRepositoryProvider);
  }

  @Override
  public void injectMembers(SeatMapFragment instance) {
    AircraftViewFragment_MembersInjector.injectResourceRepository(instance, resourceRepositoryProvider.get());
    AircraftViewFragment_MembersInjector.injectAircraftRepository(instance, aircraftRepositoryProvider.get());
  }
}

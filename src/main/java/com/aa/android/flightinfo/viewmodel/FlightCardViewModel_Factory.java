package com.aa.android.flightinfo.viewmodel;

import dagger.internal.Factory;

/**
 * Dagger factory of FlightCardViewModel's no-argument constructor (written for part trip in the
 * generated form): create() returns the one shared factory; get() builds a new view model each call.
 */
public final class FlightCardViewModel_Factory implements Factory<FlightCardViewModel> {
  private static final FlightCardViewModel_Factory INSTANCE = new FlightCardViewModel_Factory();

  @Override
  public FlightCardViewModel get() {
    return provideInstance();
  }

  public static FlightCardViewModel provideInstance() {
    return new FlightCardViewModel();
  }

  public static FlightCardViewModel_Factory create() {
    return INSTANCE;
  }

  public static FlightCardViewModel newFlightCardViewModel() {
    return new FlightCardViewModel();
  }
}

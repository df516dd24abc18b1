/*
 * Creates a new FlightStatusRepository on every get by passing an API taken from the Provider
 * straight to the repository's constructor, without going through FlifoModule; create is a static
 * shortcut for the constructor.
 */
package com.aa.android.flightinfo.repository;

import com.aa.android.flightinfo.network.api.FlightStatusApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FlightStatusRepository_Factory implements Factory<FlightStatusRepository> {
  private final Provider<FlightStatusApi> flightStatusApiProvider;

  public FlightStatusRepository_Factory(Provider<FlightStatusApi> flightStatusApiProvider) {
    this.flightStatusApiProvider = flightStatusApiProvider;
  }

  @Override
  public FlightStatusRepository get() {
    return new FlightStatusRepository(flightStatusApiProvider.get());
  }

  public static FlightStatusRepository_Factory create(
      Provider<FlightStatusApi> flightStatusApiProvider) {
    return new FlightStatusRepository_Factory(flightStatusApiProvider);
  }
}

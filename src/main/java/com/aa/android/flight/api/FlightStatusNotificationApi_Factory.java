/*
 * Dagger factory for FlightStatusNotificationApi: create always returns the one shared factory,
 * while each get call builds a new API object that is not shared.
 */
package com.aa.android.flight.api;

import dagger.internal.Factory;

public final class FlightStatusNotificationApi_Factory implements Factory<FlightStatusNotificationApi> {
  private static final FlightStatusNotificationApi_Factory INSTANCE = new FlightStatusNotificationApi_Factory();

  @Override
  public FlightStatusNotificationApi get() {
    return new FlightStatusNotificationApi();
  }

  public static FlightStatusNotificationApi_Factory create() {
    return INSTANCE;
  }
}

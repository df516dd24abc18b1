/*
 * Supplies AlternateFlightsApi instances through the Dagger Factory interface. create() returns
 * one shared factory, and each get() builds a new API object.
 */
package com.aa.android.servicerecovery.api;

import dagger.internal.Factory;

public final class AlternateFlightsApi_Factory implements Factory<AlternateFlightsApi> {
  private static final AlternateFlightsApi_Factory INSTANCE = new AlternateFlightsApi_Factory();

  @Override
  public AlternateFlightsApi get() {
    return new AlternateFlightsApi();
  }

  public static AlternateFlightsApi_Factory create() {
    return INSTANCE;
  }
}

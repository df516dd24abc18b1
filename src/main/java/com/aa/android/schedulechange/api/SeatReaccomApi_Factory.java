/*
 * Dagger factory whose create() always returns one shared, stateless instance, while each get()
 * call constructs a new SeatReaccomApi, so nothing is cached.
 */
package com.aa.android.schedulechange.api;

import dagger.internal.Factory;

public final class SeatReaccomApi_Factory implements Factory<SeatReaccomApi> {
  private static final SeatReaccomApi_Factory INSTANCE = new SeatReaccomApi_Factory();

  @Override
  public SeatReaccomApi get() {
    return new SeatReaccomApi();
  }

  public static SeatReaccomApi_Factory create() {
    return INSTANCE;
  }
}

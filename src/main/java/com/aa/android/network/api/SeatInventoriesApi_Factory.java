/*
 * Gives dagger a way to make SeatInventoriesApi: one shared, stateless factory whose get builds a
 * new api on every call.
 */
package com.aa.android.network.api;

import dagger.internal.Factory;

public final class SeatInventoriesApi_Factory implements Factory<SeatInventoriesApi> {
  /**
   * The factory holds no state, so one instance serves every caller.
   */
  private static final SeatInventoriesApi_Factory INSTANCE = new SeatInventoriesApi_Factory();

  @Override
  public SeatInventoriesApi get() {
    return new SeatInventoriesApi();
  }

  public static SeatInventoriesApi_Factory create() {
    return INSTANCE;
  }
}

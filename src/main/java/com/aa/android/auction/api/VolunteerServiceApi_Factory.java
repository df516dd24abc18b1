/*
 * Dagger factory whose get() returns a newly constructed VolunteerServiceApi each time, while
 * create() always returns the same factory.
 */
package com.aa.android.auction.api;

import dagger.internal.Factory;

public final class VolunteerServiceApi_Factory implements Factory<VolunteerServiceApi> {
  private static final VolunteerServiceApi_Factory INSTANCE = new VolunteerServiceApi_Factory();

  @Override
  public VolunteerServiceApi get() {
    return new VolunteerServiceApi();
  }

  public static VolunteerServiceApi_Factory create() {
    return INSTANCE;
  }
}

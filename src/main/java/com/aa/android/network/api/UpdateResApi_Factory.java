/*
 * Gives dagger a way to make UpdateResApi: one shared, stateless factory whose get builds a new
 * api on every call.
 */
package com.aa.android.network.api;

import dagger.internal.Factory;

public final class UpdateResApi_Factory implements Factory<UpdateResApi> {
  /**
   * The factory holds no state, so one instance serves every caller.
   */
  private static final UpdateResApi_Factory INSTANCE = new UpdateResApi_Factory();

  @Override
  public UpdateResApi get() {
    return new UpdateResApi();
  }

  public static UpdateResApi_Factory create() {
    return INSTANCE;
  }
}

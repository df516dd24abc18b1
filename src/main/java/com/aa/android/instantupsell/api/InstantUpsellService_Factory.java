/*
 * Supplies InstantUpsellService objects through one shared factory that holds no state, so every
 * get() call builds a separate new service.
 */
package com.aa.android.instantupsell.api;

import dagger.internal.Factory;

public final class InstantUpsellService_Factory implements Factory<InstantUpsellService> {
  private static final InstantUpsellService_Factory INSTANCE = new InstantUpsellService_Factory();

  @Override
  public InstantUpsellService get() {
    return new InstantUpsellService();
  }

  public static InstantUpsellService_Factory create() {
    return INSTANCE;
  }
}

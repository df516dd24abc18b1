/*
 * Dagger factory returning a fresh OffersApi from each get; create hands out one shared factory.
 */
package com.aa.android.samedayflightchange.api;

import dagger.internal.Factory;

public final class OffersApi_Factory implements Factory<OffersApi> {
  private static final OffersApi_Factory INSTANCE = new OffersApi_Factory();

  @Override
  public OffersApi get() {
    return new OffersApi();
  }

  public static OffersApi_Factory create() {
    return INSTANCE;
  }
}

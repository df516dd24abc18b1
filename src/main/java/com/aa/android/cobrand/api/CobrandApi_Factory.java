/*
 * Dagger factory that hands out one shared instance through create() and builds a new CobrandApi
 * on every get() call.
 */
package com.aa.android.cobrand.api;

import dagger.internal.Factory;

public final class CobrandApi_Factory implements Factory<CobrandApi> {
  private static final CobrandApi_Factory INSTANCE = new CobrandApi_Factory();

  @Override
  public CobrandApi get() {
    return new CobrandApi();
  }

  public static CobrandApi_Factory create() {
    return INSTANCE;
  }
}

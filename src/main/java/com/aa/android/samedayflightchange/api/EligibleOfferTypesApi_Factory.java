/*
 * Dagger factory that builds a new EligibleOfferTypesApi on each get, while create always returns
 * one shared factory instance.
 */
package com.aa.android.samedayflightchange.api;

import dagger.internal.Factory;

public final class EligibleOfferTypesApi_Factory implements Factory<EligibleOfferTypesApi> {
  private static final EligibleOfferTypesApi_Factory INSTANCE =
      new EligibleOfferTypesApi_Factory();

  @Override
  public EligibleOfferTypesApi get() {
    return new EligibleOfferTypesApi();
  }

  public static EligibleOfferTypesApi_Factory create() {
    return INSTANCE;
  }
}

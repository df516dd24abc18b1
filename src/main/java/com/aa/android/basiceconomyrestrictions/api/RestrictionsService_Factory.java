/*
 * Dagger factory for RestrictionsService that hands out one shared factory instance, while each
 * get call builds a new service.
 */
package com.aa.android.basiceconomyrestrictions.api;

import dagger.internal.Factory;

public final class RestrictionsService_Factory implements Factory<RestrictionsService> {
  private static final RestrictionsService_Factory INSTANCE = new RestrictionsService_Factory();

  @Override
  public RestrictionsService get() {
    return new RestrictionsService();
  }

  public static RestrictionsService_Factory create() {
    return INSTANCE;
  }
}

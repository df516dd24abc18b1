/*
 * Supplies EligibilityServiceApi instances for dependency injection through a single shared
 * factory; each get call builds a new service.
 */
package com.aa.android.bags.api;

import dagger.internal.Factory;

public final class EligibilityServiceApi_Factory implements Factory<EligibilityServiceApi> {
  private static final EligibilityServiceApi_Factory INSTANCE = new EligibilityServiceApi_Factory();

  @Override
  public EligibilityServiceApi get() {
    return new EligibilityServiceApi();
  }

  public static EligibilityServiceApi_Factory create() {
    return INSTANCE;
  }
}

/*
 * Supplies PaymentServiceApi instances for dependency injection from one shared factory, creating
 * a new service on each get call.
 */
package com.aa.android.bags.api;

import dagger.internal.Factory;

public final class PaymentServiceApi_Factory implements Factory<PaymentServiceApi> {
  private static final PaymentServiceApi_Factory INSTANCE = new PaymentServiceApi_Factory();

  @Override
  public PaymentServiceApi get() {
    return new PaymentServiceApi();
  }

  public static PaymentServiceApi_Factory create() {
    return INSTANCE;
  }
}

/*
 * Supplies BagOfferService instances for dependency injection from one shared factory, building a
 * new service on every get call.
 */
package com.aa.android.bags.api;

import dagger.internal.Factory;

public final class BagOfferService_Factory implements Factory<BagOfferService> {
  private static final BagOfferService_Factory INSTANCE = new BagOfferService_Factory();

  @Override
  public BagOfferService get() {
    return new BagOfferService();
  }

  public static BagOfferService_Factory create() {
    return INSTANCE;
  }
}

/*
 * Dagger factory whose get() builds a new LoadFactorBalancedUpgradeOffersApi on every call, while
 * create() returns one shared, stateless factory instance.
 */
package com.aa.android.network.api;

import dagger.internal.Factory;

public final class LoadFactorBalancedUpgradeOffersApi_Factory implements Factory<LoadFactorBalancedUpgradeOffersApi> {
  private static final LoadFactorBalancedUpgradeOffersApi_Factory INSTANCE = new LoadFactorBalancedUpgradeOffersApi_Factory();

  @Override
  public LoadFactorBalancedUpgradeOffersApi get() {
    return new LoadFactorBalancedUpgradeOffersApi();
  }

  public static LoadFactorBalancedUpgradeOffersApi_Factory create() {
    return INSTANCE;
  }
}

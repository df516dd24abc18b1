/*
 * Dagger factory whose create() always returns one shared instance, while each get() builds a new
 * AccountApi.
 */
package com.aa.android.account.data.mws;

import dagger.internal.Factory;

public final class AccountApi_Factory implements Factory<AccountApi> {
  private static final AccountApi_Factory INSTANCE = new AccountApi_Factory();

  @Override
  public AccountApi get() {
    return new AccountApi();
  }

  public static AccountApi_Factory create() {
    return INSTANCE;
  }
}

/*
 * Dagger factory whose shared instance comes from create and whose get builds a new SSOLinkApi on
 * each call.
 */
package com.aa.android.account.data.legacydotcom;

import dagger.internal.Factory;

public final class SSOLinkApi_Factory implements Factory<SSOLinkApi> {
  private static final SSOLinkApi_Factory INSTANCE = new SSOLinkApi_Factory();

  @Override
  public SSOLinkApi get() {
    return new SSOLinkApi();
  }

  public static SSOLinkApi_Factory create() {
    return INSTANCE;
  }
}

/*
 * Supplies BadgeAndRibboningApi for Dagger from an AccountModule by handing each request to the
 * module's provider method. Both get() and the static proxy pass the result through
 * Preconditions.checkNotNull, which throws NullPointerException with the given message on null.
 * create() and the constructor only store the module.
 */
package com.aa.android.account.di;

import com.aa.android.account.data.cloud.BadgeAndRibboningApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AccountModule_ProvideBadgeAndRibboningApiFactory implements Factory<BadgeAndRibboningApi> {
  private final AccountModule module;

  public AccountModule_ProvideBadgeAndRibboningApiFactory(AccountModule module) {
    this.module = module;
  }

  @Override
  public BadgeAndRibboningApi get() {
    return Preconditions.checkNotNull(
        module.provideBadgeAndRibboningApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AccountModule_ProvideBadgeAndRibboningApiFactory create(AccountModule module) {
    return new AccountModule_ProvideBadgeAndRibboningApiFactory(module);
  }

  /**
   * Lets a component call the provider directly, without building a factory instance;
   * DaggerAccountComponent uses it this way.
   */
  public static BadgeAndRibboningApi proxyProvideBadgeAndRibboningApi(AccountModule instance) {
    return Preconditions.checkNotNull(
        instance.provideBadgeAndRibboningApi(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

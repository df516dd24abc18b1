/*
 * Supplies BadgeAndRibboningApi for Dagger from a MockAccountModule by handing each request to the
 * module's provider method. Both get() and the static proxy pass the result through
 * Preconditions.checkNotNull, which throws NullPointerException with the given message when the
 * provider returns null.
 */
package com.aa.android.account.di;

import com.aa.android.account.data.cloud.BadgeAndRibboningApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MockAccountModule_ProvideBadgeAndRibboningApiFactory implements Factory<BadgeAndRibboningApi> {
  private final MockAccountModule module;

  public MockAccountModule_ProvideBadgeAndRibboningApiFactory(MockAccountModule module) {
    this.module = module;
  }

  @Override
  public BadgeAndRibboningApi get() {
    return Preconditions.checkNotNull(
        module.provideBadgeAndRibboningApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MockAccountModule_ProvideBadgeAndRibboningApiFactory create(MockAccountModule module) {
    return new MockAccountModule_ProvideBadgeAndRibboningApiFactory(module);
  }

  /**
   * Lets a component call the provider without a factory instance; DaggerMockAccountComponent uses
   * it during injection.
   */
  public static BadgeAndRibboningApi proxyProvideBadgeAndRibboningApi(MockAccountModule instance) {
    return Preconditions.checkNotNull(
        instance.provideBadgeAndRibboningApi(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Hands the account API to Dagger from the MockAccountModule given at construction, and each get()
 * calls that module again rather than caching, so any reuse of one object is the module's choice.
 */
package com.aa.android.account.di;

import com.aa.android.account.data.mws.AccountApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for MockAccountModule's account API. Both paths reject a null result with
 * a NullPointerException carrying the message below.
 */
public final class MockAccountModule_ProvideAccountApiFactory implements Factory<AccountApi> {
  private final MockAccountModule module;

  public MockAccountModule_ProvideAccountApiFactory(MockAccountModule module) {
    this.module = module;
  }

  @Override
  public AccountApi get() {
    return Preconditions.checkNotNull(
        module.provideAccountApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MockAccountModule_ProvideAccountApiFactory create(MockAccountModule module) {
    return new MockAccountModule_ProvideAccountApiFactory(module);
  }

  /**
   * Static path for a caller that holds a MockAccountModule instance but no factory; it runs the
   * same null check as get().
   */
  public static AccountApi proxyProvideAccountApi(MockAccountModule instance) {
    return Preconditions.checkNotNull(
        instance.provideAccountApi(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

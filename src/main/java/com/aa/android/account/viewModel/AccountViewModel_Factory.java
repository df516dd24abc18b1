/*
 * Dagger factory that creates a new AccountViewModel on every get(), passing it an
 * AccountRepository taken from the injected provider.
 */
package com.aa.android.account.viewModel;

import com.aa.data2.loyalty.AccountRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountViewModel_Factory implements Factory<AccountViewModel> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  public AccountViewModel_Factory(Provider<AccountRepository> accountRepositoryProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  public static AccountViewModel_Factory create(
      Provider<AccountRepository> accountRepositoryProvider) {
    return new AccountViewModel_Factory(accountRepositoryProvider);
  }

  /**
   * Static path for callers that already hold a repository; it skips the provider entirely.
   */
  public static AccountViewModel newAccountViewModel(AccountRepository accountRepository) {
    return new AccountViewModel(accountRepository);
  }

  public static AccountViewModel provideInstance(
      Provider<AccountRepository> accountRepositoryProvider) {
    // The provider is queried on each call, so whether view models share a repository depends on
    // how that binding is scoped.
    return new AccountViewModel(accountRepositoryProvider.get());
  }

  @Override
  public AccountViewModel get() {
    return provideInstance(accountRepositoryProvider);
  }
}

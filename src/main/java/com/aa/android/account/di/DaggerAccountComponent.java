/*
 * Dagger component that fills MyAccountViewModel's account API and badge-and-ribboning API fields
 * from an AccountModule. The Builder holds the module, builds a new AccountModule if none was
 * supplied, and build() copies the module into the component through initialize. Each inject call
 * asks the module's provider methods again through the static proxies; the component itself caches
 * nothing.
 */
package com.aa.android.account.di;

import com.aa.android.account.viewModel.MyAccountViewModel;
import com.aa.android.account.viewModel.MyAccountViewModel_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerAccountComponent implements AccountComponent {
  private AccountModule accountModule;

  private DaggerAccountComponent(Builder builder) {
    initialize(builder);
  }

  public static AccountComponent.Builder builder() {
    return new Builder();
  }

  public static AccountComponent create() {
    // Same as builder().build(), and so always uses a default AccountModule.
    return new Builder().build();
  }

  private void initialize(final Builder builder) {
    this.accountModule = builder.accountModule;
  }

  @Override
  public void inject(MyAccountViewModel myAccountViewModel) {
    injectMyAccountViewModel(myAccountViewModel);
  }

  private MyAccountViewModel injectMyAccountViewModel(MyAccountViewModel instance) {
    MyAccountViewModel_MembersInjector.injectMAccountApi(instance, AccountModule_ProvideAccountApiFactory.proxyProvideAccountApi(accountModule));
    MyAccountViewModel_MembersInjector.injectMBadgeAndRibboningApi(instance, AccountModule_ProvideBadgeAndRibboningApiFactory.proxyProvideBadgeAndRibboningApi(accountModule));
    return instance;
  }

  private static final class Builder implements AccountComponent.Builder {
    private AccountModule accountModule;

    @Override
    public Builder accountModule(AccountModule module) {
      // A null module is rejected at once, before build().
      this.accountModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public AccountComponent build() {
      // An absent module is replaced with a default one, so build() never fails for lack of it.
      if (accountModule == null) {
        this.accountModule = new AccountModule();
      }
      return new DaggerAccountComponent(this);
    }
  }
}

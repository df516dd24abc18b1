/*
 * Builds InstantUpsellUpgradeViewModel for Dagger in two steps. The repository goes in through the
 * constructor, then the PaymentManager is written to a field through the members injector. The
 * factory keeps both providers and calls them on every get, so each get yields a new view model
 * holding whatever instances the providers return at that moment.
 */
package com.aa.android.instantupsell.ui.viewmodel;

import com.aa.android.instantupsell.data.InstantUpsellRepository;
import com.aa.android.store.ui.PaymentManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InstantUpsellUpgradeViewModel_Factory implements Factory<InstantUpsellUpgradeViewModel> {
  private final Provider<InstantUpsellRepository> instantUpsellRepositoryProvider;

  private final Provider<PaymentManager> mPaymentManagerProvider;

  public InstantUpsellUpgradeViewModel_Factory(
      Provider<InstantUpsellRepository> instantUpsellRepositoryProvider,
      Provider<PaymentManager> mPaymentManagerProvider) {
    this.instantUpsellRepositoryProvider = instantUpsellRepositoryProvider;
    this.mPaymentManagerProvider = mPaymentManagerProvider;
  }

  /**
   * Create InstantUpsellUpgradeViewModel and inject members.
   */
  public static InstantUpsellUpgradeViewModel provideInstance(Provider<InstantUpsellRepository> instantUpsellRepositoryProvider, Provider<PaymentManager> mPaymentManagerProvider) {
    // Constructor injection has to come first because the field can only be set on an existing
    // instance. mPaymentManager stays unset until the next line runs.
    InstantUpsellUpgradeViewModel instance = new InstantUpsellUpgradeViewModel(instantUpsellRepositoryProvider.get());
    InstantUpsellUpgradeViewModel_MembersInjector.injectMPaymentManager(instance, mPaymentManagerProvider.get());
    return instance;
  }

  @Override
  public InstantUpsellUpgradeViewModel get() {
    return provideInstance(instantUpsellRepositoryProvider, mPaymentManagerProvider);
  }

  public static InstantUpsellUpgradeViewModel_Factory create(
      javax.inject.Provider<InstantUpsellRepository> instantUpsellRepositoryProvider,
      javax.inject.Provider<PaymentManager> mPaymentManagerProvider) {
    return new InstantUpsellUpgradeViewModel_Factory(instantUpsellRepositoryProvider, mPaymentManagerProvider);
  }

  /**
   * Builds with the repository only, so callers of this helper must set mPaymentManager
   * themselves, for example through injectMPaymentManager.
   */
  public static InstantUpsellUpgradeViewModel newInstantUpsellUpgradeViewModel(
      InstantUpsellRepository instantUpsellRepository) {
    return new InstantUpsellUpgradeViewModel(instantUpsellRepository);
  }
}

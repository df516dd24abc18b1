/*
 * Injects the PaymentManager field into a presenter that already exists, taking a value from the
 * provider on every injection.
 */
package com.aa.android.sdfc;

import com.aa.android.store.ui.PaymentManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SameDayFlightChangeNewFlightsPresenter_MembersInjector implements MembersInjector<SameDayFlightChangeNewFlightsPresenter> {
  private final Provider<PaymentManager> mPaymentManagerProvider;

  public SameDayFlightChangeNewFlightsPresenter_MembersInjector(
      Provider<PaymentManager> mPaymentManagerProvider) {
    this.mPaymentManagerProvider = mPaymentManagerProvider;
  }

  public static MembersInjector<SameDayFlightChangeNewFlightsPresenter> create(
      Provider<PaymentManager> mPaymentManagerProvider) {
    return new SameDayFlightChangeNewFlightsPresenter_MembersInjector(mPaymentManagerProvider);
  }

  @Override
  public void injectMembers(SameDayFlightChangeNewFlightsPresenter instance) {
    // Calls the provider on each injection, so whether presenters share one manager depends on
    // that provider.
    injectMPaymentManager(instance, mPaymentManagerProvider.get());
  }

  public static void injectMPaymentManager(SameDayFlightChangeNewFlightsPresenter instance,
      PaymentManager mPaymentManager) {
    // A direct write, possible because the field is package-private and this class is in the same
    // package.
    instance.mPaymentManager = mPaymentManager;
  }
}

/*
 * Dagger injector that sets a presenter's payment manager field, taking the value from a stored
 * provider in injectMembers or from the caller in the static helper.
 */
package com.aa.android.samedayflightchange.presenter;

import com.aa.android.model.payment.manager.PaymentManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SameDayFlightChangeNewFlightsPresenter_MembersInjector implements MembersInjector<SameDayFlightChangeNewFlightsPresenter> {
  /**
   * The provider itself is kept, so each injectMembers call fetches a value through get().
   */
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
    // Delegates to the static helper so both paths share one assignment.
    injectMPaymentManager(instance, mPaymentManagerProvider.get());
  }

  public static void injectMPaymentManager(SameDayFlightChangeNewFlightsPresenter instance,
      PaymentManager mPaymentManager) {
    // Assigns the field directly with no null check.
    instance.mPaymentManager = mPaymentManager;
  }
}

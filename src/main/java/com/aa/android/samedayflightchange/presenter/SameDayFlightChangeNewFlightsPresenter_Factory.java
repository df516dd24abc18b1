/*
 * Supplies new flights presenters to Dagger. Each get call builds a fresh presenter through the
 * no-argument constructor and then sets its payment manager field through the members injector.
 * The PaymentManager comes from the provider at the moment get is called.
 */
package com.aa.android.samedayflightchange.presenter;

import com.aa.android.model.payment.manager.PaymentManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SameDayFlightChangeNewFlightsPresenter_Factory implements Factory<SameDayFlightChangeNewFlightsPresenter> {
  /**
   * A Provider is kept rather than a PaymentManager, so the dependency is resolved again on every
   * get call.
   */
  private final Provider<PaymentManager> mPaymentManagerProvider;

  public SameDayFlightChangeNewFlightsPresenter_Factory(
      Provider<PaymentManager> mPaymentManagerProvider) {
    this.mPaymentManagerProvider = mPaymentManagerProvider;
  }

  @Override
  public SameDayFlightChangeNewFlightsPresenter get() {
    SameDayFlightChangeNewFlightsPresenter instance = newSameDayFlightChangeNewFlightsPresenter();
    // Field injection runs after construction, so the presenter's payment manager is unset until
    // this line runs.
    SameDayFlightChangeNewFlightsPresenter_MembersInjector.injectMPaymentManager(instance, mPaymentManagerProvider.get());
    return instance;
  }

  /**
   * Static entry point that wraps the given provider in a new factory.
   */
  public static SameDayFlightChangeNewFlightsPresenter_Factory create(
      Provider<PaymentManager> mPaymentManagerProvider) {
    return new SameDayFlightChangeNewFlightsPresenter_Factory(mPaymentManagerProvider);
  }

  /**
   * Static construction helper that injects no members.
   */
  public static SameDayFlightChangeNewFlightsPresenter newSameDayFlightChangeNewFlightsPresenter(
      ) {
    return new SameDayFlightChangeNewFlightsPresenter();
  }
}

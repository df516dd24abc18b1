/*
 * Builds presenters for injection: each get() makes a new instance with the no-argument
 * constructor, then sets its PaymentManager field through the members injector, calling the
 * provider each time.
 */
package com.aa.android.sdfc;

import com.aa.android.store.ui.PaymentManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SameDayFlightChangeNewFlightsPresenter_Factory implements Factory<SameDayFlightChangeNewFlightsPresenter> {
  private final Provider<PaymentManager> mPaymentManagerProvider;

  public SameDayFlightChangeNewFlightsPresenter_Factory(
      Provider<PaymentManager> mPaymentManagerProvider) {
    this.mPaymentManagerProvider = mPaymentManagerProvider;
  }

  @Override
  public SameDayFlightChangeNewFlightsPresenter get() {
    // Returns a new presenter on every call, never a shared one.
    return provideInstance(mPaymentManagerProvider);
  }

  public static SameDayFlightChangeNewFlightsPresenter_Factory create(
      Provider<PaymentManager> mPaymentManagerProvider) {
    return new SameDayFlightChangeNewFlightsPresenter_Factory(mPaymentManagerProvider);
  }

  /**
   * Leaves mPaymentManager unset; a caller must inject it before payment code runs.
   */
  public static SameDayFlightChangeNewFlightsPresenter newSameDayFlightChangeNewFlightsPresenter() {
    return new SameDayFlightChangeNewFlightsPresenter();
  }

  public static SameDayFlightChangeNewFlightsPresenter provideInstance(
      Provider<PaymentManager> mPaymentManagerProvider) {
    SameDayFlightChangeNewFlightsPresenter instance = new SameDayFlightChangeNewFlightsPresenter();
    // The field is set after construction because the presenter takes it by field, not by
    // constructor.
    SameDayFlightChangeNewFlightsPresenter_MembersInjector.injectMPaymentManager(instance, mPaymentManagerProvider.get());
    return instance;
  }
}

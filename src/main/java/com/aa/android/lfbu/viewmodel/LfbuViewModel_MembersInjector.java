/*
 * Fills the payment manager field of an LfbuViewModel that already exists: injectMembers asks the
 * provider once per call and passes the result to the static injectMPaymentManager, which the
 * factory also calls right after construction.
 */
package com.aa.android.lfbu.viewmodel;

import com.aa.android.model.payment.manager.PaymentManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LfbuViewModel_MembersInjector implements MembersInjector<LfbuViewModel> {
  private final Provider<PaymentManager> mPaymentManagerProvider;

  public LfbuViewModel_MembersInjector(Provider<PaymentManager> mPaymentManagerProvider) {
    this.mPaymentManagerProvider = mPaymentManagerProvider;
  }

  public static MembersInjector<LfbuViewModel> create(
      Provider<PaymentManager> mPaymentManagerProvider) {
    return new LfbuViewModel_MembersInjector(mPaymentManagerProvider);
  }

  @Override
  public void injectMembers(LfbuViewModel instance) {
    injectMPaymentManager(instance, mPaymentManagerProvider.get());
  }

  public static void injectMPaymentManager(LfbuViewModel instance,
      PaymentManager mPaymentManager) {
    // Assigns the field directly, so it must stay reachable from this package; any value already
    // there is overwritten.
    instance.mPaymentManager = mPaymentManager;
  }
}

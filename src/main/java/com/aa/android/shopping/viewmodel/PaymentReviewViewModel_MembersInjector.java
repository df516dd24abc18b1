/*
 * Sets the PaymentManager field of an existing PaymentReviewViewModel from a Provider;
 * injectMembers fetches a value on every call, while the static injectMPaymentManager assigns a
 * given value directly and is also called by PaymentReviewViewModel_Factory.
 */
package com.aa.android.shopping.viewmodel;

import com.aa.android.model.payment.manager.PaymentManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentReviewViewModel_MembersInjector implements MembersInjector<PaymentReviewViewModel> {
  private final Provider<PaymentManager> mPaymentManagerProvider;

  public PaymentReviewViewModel_MembersInjector(Provider<PaymentManager> mPaymentManagerProvider) {
    this.mPaymentManagerProvider = mPaymentManagerProvider;
  }

  public static MembersInjector<PaymentReviewViewModel> create(
      Provider<PaymentManager> mPaymentManagerProvider) {
    return new PaymentReviewViewModel_MembersInjector(mPaymentManagerProvider);
  }

  @Override
  public void injectMembers(PaymentReviewViewModel instance) {
    injectMPaymentManager(instance, mPaymentManagerProvider.get());
  }

  public static void injectMPaymentManager(PaymentReviewViewModel instance,
      PaymentManager mPaymentManager) {
    // Assigns without a null check, so a null from the provider is stored unchanged.
    instance.mPaymentManager = mPaymentManager;
  }
}

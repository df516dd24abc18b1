/*
 * Builds PaymentReviewViewModel instances: get creates one with the no-argument constructor, then
 * passes it to the members injector's static method, which sets its PaymentManager field from the
 * held provider.
 */
package com.aa.android.shopping.viewmodel;

import com.aa.android.model.payment.manager.PaymentManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentReviewViewModel_Factory implements Factory<PaymentReviewViewModel> {
  private final Provider<PaymentManager> mPaymentManagerProvider;

  public PaymentReviewViewModel_Factory(Provider<PaymentManager> mPaymentManagerProvider) {
    this.mPaymentManagerProvider = mPaymentManagerProvider;
  }

  @Override
  public PaymentReviewViewModel get() {
    // The field is set only after construction, so the PaymentManager is still unset while the
    // constructor runs.
    PaymentReviewViewModel instance = newPaymentReviewViewModel();
    PaymentReviewViewModel_MembersInjector.injectMPaymentManager(instance, mPaymentManagerProvider.get());
    return instance;
  }

  public static PaymentReviewViewModel_Factory create(
      Provider<PaymentManager> mPaymentManagerProvider) {
    return new PaymentReviewViewModel_Factory(mPaymentManagerProvider);
  }

  public static PaymentReviewViewModel newPaymentReviewViewModel() {
    return new PaymentReviewViewModel();
  }
}

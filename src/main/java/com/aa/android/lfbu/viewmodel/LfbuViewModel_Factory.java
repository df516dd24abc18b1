/*
 * Builds LfbuViewModel instances for Dagger: get() creates one with the no-argument constructor,
 * then sets its payment manager through the members injector, asking the provider for a value on
 * every call.
 */
package com.aa.android.lfbu.viewmodel;

import com.aa.android.model.payment.manager.PaymentManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LfbuViewModel_Factory implements Factory<LfbuViewModel> {
  private final Provider<PaymentManager> mPaymentManagerProvider;

  public LfbuViewModel_Factory(Provider<PaymentManager> mPaymentManagerProvider) {
    this.mPaymentManagerProvider = mPaymentManagerProvider;
  }

  @Override
  public LfbuViewModel get() {
    LfbuViewModel instance = newLfbuViewModel();
    // This runs after construction, so the view model's constructor cannot yet see
    // mPaymentManager.
    LfbuViewModel_MembersInjector.injectMPaymentManager(instance, mPaymentManagerProvider.get());
    return instance;
  }

  public static LfbuViewModel_Factory create(Provider<PaymentManager> mPaymentManagerProvider) {
    return new LfbuViewModel_Factory(mPaymentManagerProvider);
  }

  public static LfbuViewModel newLfbuViewModel() {
    return new LfbuViewModel();
  }
}

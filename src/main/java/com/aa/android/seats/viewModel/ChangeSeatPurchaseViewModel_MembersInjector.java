/*
 * Fills the PaymentManager field of an already constructed ChangeSeatPurchaseViewModel.
 * injectMembers asks the provider for a value on each call and hands it to the static
 * injectMPaymentManager, which the factory also calls directly when it creates instances.
 */
package com.aa.android.seats.viewModel;

import com.aa.android.model.payment.manager.PaymentManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangeSeatPurchaseViewModel_MembersInjector implements MembersInjector<ChangeSeatPurchaseViewModel> {
    private final Provider<PaymentManager> mPaymentManagerProvider;

    public ChangeSeatPurchaseViewModel_MembersInjector(Provider<PaymentManager> paymentManagerProvider) {
        mPaymentManagerProvider = paymentManagerProvider;
    }

    public static MembersInjector<ChangeSeatPurchaseViewModel> create(Provider<PaymentManager> paymentManagerProvider) {
        return new ChangeSeatPurchaseViewModel_MembersInjector(paymentManagerProvider);
    }

    @Override
    public void injectMembers(ChangeSeatPurchaseViewModel instance) {
        injectMPaymentManager(instance, mPaymentManagerProvider.get());
    }

    /**
     * Writes the field directly, so the field must stay accessible from this package.
     */
    public static void injectMPaymentManager(ChangeSeatPurchaseViewModel instance, PaymentManager paymentManager) {
        instance.mPaymentManager = paymentManager;
    }
}

/*
 * Builds ChangeSeatPurchaseViewModel instances for Dagger. get constructs a view model with the
 * no-argument constructor, then asks the stored provider for a PaymentManager and writes it into
 * the instance through the members injector, so each call returns a separate object with its
 * payment manager set.
 */
package com.aa.android.seats.viewModel;

import com.aa.android.model.payment.manager.PaymentManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangeSeatPurchaseViewModel_Factory implements Factory<ChangeSeatPurchaseViewModel> {
    private final Provider<PaymentManager> mPaymentManagerProvider;

    public ChangeSeatPurchaseViewModel_Factory(Provider<PaymentManager> paymentManagerProvider) {
        mPaymentManagerProvider = paymentManagerProvider;
    }

    @Override
    public ChangeSeatPurchaseViewModel get() {
        ChangeSeatPurchaseViewModel instance = newChangeSeatPurchaseViewModel();
        // The field is set only after construction, so the view model's constructor cannot rely on
        // mPaymentManager.
        ChangeSeatPurchaseViewModel_MembersInjector.injectMPaymentManager(instance, mPaymentManagerProvider.get());
        return instance;
    }

    public static ChangeSeatPurchaseViewModel_Factory create(Provider<PaymentManager> paymentManagerProvider) {
        return new ChangeSeatPurchaseViewModel_Factory(paymentManagerProvider);
    }

    public static ChangeSeatPurchaseViewModel newChangeSeatPurchaseViewModel() {
        return new ChangeSeatPurchaseViewModel();
    }
}

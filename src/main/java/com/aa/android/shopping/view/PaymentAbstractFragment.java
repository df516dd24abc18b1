package com.aa.android.shopping.view;

import android.app.Activity;

import com.aa.android.shopping.PurchaseHelper;
import com.aa.android.themes.AmericanFragment;

/**
 * Base class for fragments using purchase functionality.
 * <p>
 * This class is able to communicate with anything implementing the
 * {@link PurchaseHelper} interface via an attached activity.
 * New fragments should derive from this parent to make use of
 * shopping-related utilities.
 */
public abstract class PaymentAbstractFragment extends AmericanFragment {

    private PurchaseHelper purchaseHelper;
    private PaymentDelegate paymentDelegate;

    public PaymentAbstractFragment() {
        super();
    }

    public PurchaseHelper getPurchaseHelper() {
        return purchaseHelper;
    }

    protected PaymentDelegate getPaymentDelegate() {
        return paymentDelegate;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Both casts run at attach time, so an activity that lacks either interface fails here
        // instead of at first use. The rethrown exception names the activity class.
        try {
            purchaseHelper = (PurchaseHelper) activity;
            paymentDelegate = (PaymentDelegate) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.getClass().getSimpleName()
                    + " must implement " + PurchaseHelper.class.getSimpleName());
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After detach, getPurchaseHelper returns null until the next attach.
        purchaseHelper = null;
    }
}

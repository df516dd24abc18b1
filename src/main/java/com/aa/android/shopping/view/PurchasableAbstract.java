/*
 * Base for purchasable items that takes its activity from a PaymentDelegate and keeps the
 * PurchaseHelper supplying payment info, exposed to subclasses through protected getters. The
 * constructor stores everything and then calls calculateTotals, so a subclass override runs before
 * that subclass's own field initializers.
 */
package com.aa.android.shopping.view;

import androidx.appcompat.app.AppCompatActivity;

import com.aa.android.shopping.PurchasableItem;
import com.aa.android.shopping.PurchaseHelper;
import com.aa.android.view.payment.PurchaseResultListener;

public abstract class PurchasableAbstract<PD> extends PurchasableItem<PD> {

    private final PurchaseHelper purchaseInfo;
    private final PaymentDelegate paymentDelegate;


    protected PurchasableAbstract(PurchaseHelper purchaseInfo, PaymentDelegate paymentDelegate,
                                  PD purchaseDetails, PurchaseResultListener purchaseResultListener) {
        super(paymentDelegate.getActivity(), purchaseDetails, purchaseResultListener);
        this.purchaseInfo = purchaseInfo;
        this.paymentDelegate = paymentDelegate;
        // Assigned before calculateTotals runs so an override can already read the details.
        this.purchaseDetails = purchaseDetails;
        this.purchaseResultListener = purchaseResultListener;
        calculateTotals();
    }


    @Override
    protected AppCompatActivity getActivity() {
        return paymentDelegate.getActivity();
    }

    protected PurchaseHelper getPurchaseInfo() {
        return purchaseInfo;
    }

    protected PaymentDelegate getPaymentDelegate() {
        return paymentDelegate;
    }
}

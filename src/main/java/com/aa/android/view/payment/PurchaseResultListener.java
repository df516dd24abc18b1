/*
 * Callback with one method per purchase outcome, each given a parameter of type P.
 */
package com.aa.android.view.payment;

public interface PurchaseResultListener<P> {

    void onPurchaseFailure(P parameter);

    void onPurchaseSuccess(P parameter);

    void onPurchaseCorrectionRequired(P parameter);
}

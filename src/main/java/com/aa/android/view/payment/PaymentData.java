/*
 * Holds one mutable PaymentInfo, starting as a fresh instance, that callers read and replace.
 */
package com.aa.android.view.payment;

import com.aa.android.store.ui.model.PaymentInfo;

public class PaymentData {
    PaymentInfo mPaymentInfo = new PaymentInfo();

    public PaymentInfo getPaymentInfo() {
        return mPaymentInfo;
    }

    public void setPaymentInfo(PaymentInfo info) {
        mPaymentInfo = info;
    }
}

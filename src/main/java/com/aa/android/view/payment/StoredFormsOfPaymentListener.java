/*
 * Exposes stored payment info and a method to retrieve it.
 */
package com.aa.android.view.payment;

import com.aa.android.model.payment.PaymentInfo;

public interface StoredFormsOfPaymentListener {

    PaymentInfo getStoredFormsOfPaymentInfo();

    void retrieveStoredFormsOfPaymentInfo();
}

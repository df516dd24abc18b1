/*
 * Host-activity services that purchase code calls back into: dialogs, the activity itself, a
 * success notification, and payment updates for an edit mode.
 */
package com.aa.android.shopping.view;

import androidx.appcompat.app.AppCompatActivity;

import com.aa.android.model.payment.Payment;
import com.aa.android.store.ui.AddPaymentEditMode;
import com.aa.android.widget.DialogProvider;

public interface PaymentDelegate {
    DialogProvider getDialogs();

    AppCompatActivity getActivity();

    void onPurchaseSuccess();

    void updatePayment(AddPaymentEditMode mode, Payment payment);
}

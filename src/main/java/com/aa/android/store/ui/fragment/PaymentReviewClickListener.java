package com.aa.android.store.ui.fragment;

import android.content.DialogInterface;

/**
 * Dialog listener keyed by kind. 0 calls the primary handler and any other value calls the
 * secondary one. The clicked button index is passed through unchanged.
 */
public final class PaymentReviewClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final PaymentReviewFragment fragment;

    public PaymentReviewClickListener(PaymentReviewFragment paymentReviewFragment, int i) {
        this.kind = i;
        this.fragment = paymentReviewFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.kind;
        if (i2 == 0) {
            PaymentReviewFragment.onCancelPurchaseDialogClicked(this.fragment, dialogInterface, i);
        } else if (i2 != 1) {
            PaymentReviewFragment.resetAndFinishOnCancel(this.fragment, dialogInterface, i);
        } else {
            PaymentReviewFragment.resetAndFinishOnCancel(this.fragment, dialogInterface, i);
        }
    }
}

/*
 * Dialog button listener that forwards a click, together with the dialog and the button index, to
 * a static handler on the held review fragment.
 */
package com.aa.android.store.ui.fragment;

import android.content.DialogInterface;

public final class PaymentReviewClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final PaymentReviewFragment fragment;

    public PaymentReviewClickListener(PaymentReviewFragment paymentReviewFragment, int kind) {
        this.kind = kind;
        this.fragment = paymentReviewFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int kind = this.kind;
        // Kind 0 runs the cancel-purchase handler, and every other kind runs
        // resetAndFinishOnCancel.
        if (kind == 0) {
            PaymentReviewFragment.onCancelPurchaseDialogClicked(this.fragment, dialogInterface, which);
        } else if (kind != 1) {
            PaymentReviewFragment.resetAndFinishOnCancel(this.fragment, dialogInterface, which);
        } else {
            PaymentReviewFragment.resetAndFinishOnCancel(this.fragment, dialogInterface, which);
        }
    }
}

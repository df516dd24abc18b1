package com.aa.android.store.ui.fragment;

import android.content.DialogInterface;

/**
 * Holds no fragment, so two shared instances suffice. Kind 0 calls the review handler and any
 * other kind calls the result handler.
 */
public final class ButtonClickListener implements DialogInterface.OnClickListener {
    public static final ButtonClickListener firstInstance = new ButtonClickListener(0);
    public static final ButtonClickListener secondInstance = new ButtonClickListener(1);
    public final int kind;

    public ButtonClickListener(int i) {
        this.kind = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.kind;
        if (i2 == 0) {
            PaymentReviewFragment.onDialogButtonClick(dialogInterface, i);
        } else {
            PaymentReviewFragment$onActivityResult$1$2$1$1.onResultDialogClick(dialogInterface, i);
        }
    }
}

package com.aa.android.store.ui.fragment;

import android.content.DialogInterface;

/**
 * Holds no fragment, so two shared instances suffice. Every kind calls the fragment's dialog
 * dismiss handler.
 */
public final class ButtonClickListener implements DialogInterface.OnClickListener {
    public static final ButtonClickListener firstInstance = new ButtonClickListener(0);
    public static final ButtonClickListener secondInstance = new ButtonClickListener(1);
    public final int kind;

    public ButtonClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        PaymentReviewFragment.onPurchaseDialogDismissed(dialogInterface, which);
    }
}
